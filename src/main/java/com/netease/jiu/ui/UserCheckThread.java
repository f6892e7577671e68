package com.netease.jiu.ui;

import com.netease.jiu.data.MineFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Fetches the signed-in user's "my" feed (36): counts, unread badges, grade and sign-in state;
 * message 2 hands it to updateMineInfo.
 */
class UserCheckThread extends Thread {

	final MyActivity activity;

	UserCheckThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Request 36 takes the user id as its path argument, not as a form field, so the map stays
		// empty.
		activity.mineFeed = HttpUtils.postObject(MineFeed.class,
				activity.activity, params, 36,
				UserPrefs.getUserId(activity.activity));
		// Follows the assignment, so the handler sees this mineFeed.
		activity.handler.sendEmptyMessage(2);
	}
}
