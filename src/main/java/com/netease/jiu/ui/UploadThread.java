/*
 * Does the JPEG compression, the Base64 step on pickedBitmap and the network post on its own
 * thread, so pickedBitmap must be set before start is called. avatarFeed is assigned before
 * message 3 is sent, so the handler reads the stored answer.
 */
package com.netease.jiu.ui;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Uploads the picked avatar as a Base64-encoded JPEG in the "icon" field (changeIcon, 33);
 * message 3 hands avatarFeed to onAvatarUploaded.
 */
class UploadThread extends Thread {

	final MyActivity activity;

	UploadThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserPrefs.getUserId(activity.activity));
		params.put("icon", Base64.encodeBase64String(CommonUtils
				.bitmapToJpegBytes(activity.pickedBitmap)));
		activity.avatarFeed = HttpUtils.postObject(
				AbstractFeed.class, activity.activity, params, 33,
				new String[0]);
		activity.handler.sendEmptyMessage(3);
	}
}
