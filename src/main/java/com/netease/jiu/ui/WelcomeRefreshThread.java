package com.netease.jiu.ui;

import com.netease.jiu.data.MineFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Fetches the signed-in user's "my" feed (request 36) for its unread counts and sends message 0.
 */
class WelcomeRefreshThread extends Thread {

	final WelcomeActivity activity;

	WelcomeRefreshThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The user id is the path argument of request 36, so the form map stays empty. Message 0
		// follows the assignment, so the handler sees mineFeed.
		activity.mineFeed = HttpUtils.postObject(MineFeed.class,
				activity, map, 36, UserPrefs.getUserId(activity));
		activity.handler.sendEmptyMessage(0);
	}
}
