/*
 * Uploads the activity's avatarBitmap for the stored user id with request number 33, keeping the
 * returned UserFeed in accountFeed for LoginHandler to read.
 */
package com.netease.jiu.ui;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class LoginAvatarThread extends Thread {

	final LoginActivity activity;

	LoginAvatarThread(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("userId", UserPrefs.getUserId(activity.activity));

		// The bitmap is compressed to JPEG bytes and then Base64-encoded, because the parameter
		// map only carries strings.
		params.put("icon", Base64.encodeBase64String(CommonUtils
				.bitmapToJpegBytes(activity.avatarBitmap)));

		activity.accountFeed = HttpUtils.postObject(UserFeed.class,
				activity.activity, params, 33, new String[0]);

		// Message 10 is the avatar update result case in LoginHandler, which reads accountFeed.
		activity.handler.sendEmptyMessage(10);
	}
}
