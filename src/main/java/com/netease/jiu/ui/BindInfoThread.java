package com.netease.jiu.ui;

import com.netease.jiu.data.MineFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * After an avatar upload, fetches the user's "my" feed (36) again for the new icon address;
 * message 9 hands it to onMineIconResult.
 */
class BindInfoThread extends Thread {

	final MyActivity activity;

	BindInfoThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Runs off the UI thread. mineFeed is set before message 9, which is sent whatever the
		// request returns.
		activity.mineFeed = HttpUtils.postObject(MineFeed.class,
				activity.activity, params, 36,
				UserPrefs.getUserId(activity.activity));
		activity.handler.sendEmptyMessage(9);
	}
}
