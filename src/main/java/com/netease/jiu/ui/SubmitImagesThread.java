/*
 * Builds the image update for AppState.product off the UI thread. Each bitmap in the activity's
 * list is compressed by CommonUtils.bitmapToJpegBytes and Base64-encoded, and the strings are
 * joined into one images parameter. The answer to request 16 goes to submitFeed before message 0
 * reaches the activity's handler.
 */
package com.netease.jiu.ui;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Posts the taken photos of the current product as Base64 JPEG strings joined by ";", then
 * signals the handler with message 0.
 */
class SubmitImagesThread extends Thread {
	final ProductBUpdateImageActivity activity;

	SubmitImagesThread(ProductBUpdateImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("productId", String.valueOf(AppState.product.productId));
		params.put("modifyUserId", UserPrefs.getUserId(activity.activity));
		String images = "";
		// Two bitmaps give "A;B", where A and B are their encodings; an empty list sends an empty
		// images value.
		for (int i = 0; i < activity.bitmaps.size(); i++) {
			if (i > 0) {
				images += ";";
			}
			images += Base64.encodeBase64String(CommonUtils.bitmapToJpegBytes(activity.bitmaps.get(i)));
		}
		params.put("images", images);
		activity.submitFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
				params, 16);
		activity.handler.sendEmptyMessage(0);
	}
}
