package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Sends the daily sign-in (89); when the server accepts it, message 11 bounces the icon and
 * reloads the page.
 */
class SignInThread extends Thread {

	final MyActivity activity;

	SignInThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		AbstractFeed feed = HttpUtils.postObject(
				AbstractFeed.class, activity.activity, params, 89,
				UserPrefs.getUserId(activity.activity));
		// Only result 1 bounces the icon and reloads. A null feed or any other result sends
		// nothing, so the page stays as it was.
		if (feed != null && feed.result == 1) {
			activity.handler.sendEmptyMessage(11);
		}
	}
}
