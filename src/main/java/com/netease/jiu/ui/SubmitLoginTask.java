package com.netease.jiu.ui;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Sends the account and password with the device's init id and key to the login request (24);
 * the answer goes to accountFeed and message 1 hands it to handleServerResult.
 */
class SubmitLoginTask extends Thread {

	final LoginActivity activity;

	private final String username;

	private final String password;

	private final String id;

	private final String key;

	/**
	 * id and key are the device's init values from the TryInitThread registration.
	 */
	SubmitLoginTask(LoginActivity activity, String username, String password,
			String id, String key) {
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.id = id;
		this.key = key;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", username);
		params.put("password", password);
		params.put("id", id);
		params.put("key", key);
		activity.accountFeed = HttpUtils.postObject(UserFeed.class,
				activity.activity, params, 24, new String[0]);
		// Sent only after accountFeed is set, null or not, so handleServerResult sees this
		// attempt's answer.
		activity.handler.sendEmptyMessage(1);
	}
}
