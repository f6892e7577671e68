package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * After a sign-in, registers this device's push channel for the signed-in user (openPush, 44), so
 * the user's notices and letters reach this device. Message 8 has no case in LoginHandler.
 */
class AutoLoginTask extends Thread {

	final LoginActivity activity;

	AutoLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The result is stored before the message below is sent, so a handler reading genericFeed
		// after message 8 sees it.
		activity.genericFeed = HttpUtils.postObject(
				AbstractFeed.class, activity.activity, params, 44,
				UserPrefs.getChannelId(activity.activity),
				UserPrefs.getUserId(activity.activity),
				UserPrefs.getStoredUserId(activity.activity), "android",
				CommonUtils.getAppVersionName(activity.activity));
		activity.handler.sendEmptyMessage(8);
	}
}
