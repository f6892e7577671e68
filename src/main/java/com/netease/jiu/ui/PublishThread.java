package com.netease.jiu.ui;

import com.netease.jiu.data.ShareResFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.ImageUploader;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads the chosen images, then inserts the share with its text, image URLs and wine form, and
 * signals the handler with message 0.
 */
class PublishThread extends Thread {

	final ShareActivity activity;

	PublishThread(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The images are uploaded before the insert because the insert sends their URLs. An empty
		// list gives an empty images value.
		List<String> urls = ImageUploader.uploadImages(activity, AppState.stringList);
		// Image URLs are joined with ";", in the order the images were chosen.
		StringBuilder images = new StringBuilder();
		// Example: URLs a, b and c give "a;b;c", with no trailing separator.
		for (int i = 0; i < urls.size(); i++) {
			if (i > 0) {
				images.append(";");
			}
			images.append(urls.get(i));
		}
		// The fields are read only after the upload finishes, so text edited while the images
		// upload is included.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", UserPrefs.getUserId(activity));
		map.put("content", activity.contentEdit.getText().toString());
		map.put("images", images.toString());
		// Wine fields go under the keys ShareBean reads them back by.
		map.put("productName", activity.nameEdit.getText().toString());
		map.put("category", activity.speciesEdit.getText().toString());
		map.put("brand", activity.shareMenuHelper.getBrand());
		map.put("origin", activity.shareMenuHelper.getPlace());
		map.put("productionDt", activity.shareMenuHelper.getYear());
		map.put("net", activity.shareMenuHelper.getCapacity());
		map.put("alcohol", activity.shareMenuHelper.getProof());
		map.put("price", activity.shareMenuHelper.getPrice());
		map.put("evaluation", activity.shareMenuHelper.getRating());
		// Request 5 takes everything in the map. Its answer may be null.
		activity.shareFeed = HttpUtils.postObject(ShareResFeed.class, activity, map, 5);
		// Sent whatever the outcome; shareToWeibo copes with a null feed.
		activity.handler.sendEmptyMessage(0);
	}
}
