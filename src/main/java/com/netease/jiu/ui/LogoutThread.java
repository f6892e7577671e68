package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AccountSwitcherFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Runs while the login page is shown: signs this device out on the server (loginOut, 25), then
 * fetches which third-party logins are offered (51); message 10 hands them to updateLoginIcons.
 */
class LogoutThread extends Thread {

	final MyActivity activity;

	LogoutThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The device's init id and key and the stored token name the session to end; deviceId
		// carries the stored channel id.
		params.put("id", UserPrefs.getInitId(activity.activity));
		params.put("key", UserPrefs.getInitKey(activity.activity));
		params.put("token", UserPrefs.getToken(activity.activity));
		params.put("deviceId", UserPrefs.getChannelId(activity.activity));
		// The sign-out answer is not kept; the login options are fetched whether or not it
		// succeeded.
		HttpUtils.postObject(AbstractFeed.class, activity.activity, params, 25);
		// Request 51 takes no path arguments, only an empty map.
		activity.switcherFeed = HttpUtils.postObject(
				AccountSwitcherFeed.class, activity.activity,
				new HashMap<String, String>(), 51, new String[0]);
		activity.handler.sendEmptyMessage(10);
	}
}
