/*
 * Fetches an AccountSwitcherFeed in the background with request number 51 and no parameters; it is
 * stored before message 9 makes LoginHandler call showAccountSwitcher.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AccountSwitcherFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoginSwitcherThread extends Thread {

	final LoginActivity activity;

	LoginSwitcherThread(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		activity.accountSwitcherFeed = HttpUtils.postObject(
				AccountSwitcherFeed.class,
				activity.activity, params, 51, new String[0]);

		activity.handler.sendEmptyMessage(9);
	}
}
