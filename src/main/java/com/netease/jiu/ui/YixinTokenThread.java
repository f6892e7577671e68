/*
 * Exchanges a Yixin authorization code for an access token: posts the client credentials, grant
 * type and code as request number 31, stores the YixinAccessTokenBean in yixinToken, then sends
 * message 5 so LoginHandler calls loginWithYixin.
 */
package com.netease.jiu.ui;

import com.netease.jiu.open.yixin.YixinAccessTokenBean;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class YixinTokenThread extends Thread {

	final LoginActivity activity;

	private final String code;

	YixinTokenThread(LoginActivity activity, String code) {

		this.activity = activity;

		this.code = code;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("client_id", "YOUR_YIXIN_CLIENT_ID");
		params.put("client_secret", "YOUR_YIXIN_CLIENT_SECRET");
		params.put("grant_type", "authorization_code");
		params.put("code", code);

		activity.yixinToken = HttpUtils.postObjectWithType(
				YixinAccessTokenBean.class,
				activity.activity, 1,
				params, 31, new String[0]);

		activity.handler.sendEmptyMessage(5);
	}
}
