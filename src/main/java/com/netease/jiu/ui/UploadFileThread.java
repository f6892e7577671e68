package com.netease.jiu.ui;

import com.netease.jiu.open.yixin.YixinAccessTokenBean;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Trades the Yixin authorization code that YXEntryActivity left in AppState.location for an
 * access token (31, an absolute URL); message 4 hands yixinToken to onYixinTokenReady.
 */
class UploadFileThread extends Thread {

	final MyActivity activity;

	private final String code;

	UploadFileThread(MyActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("client_id", "YOUR_YIXIN_CLIENT_ID");
		params.put("client_secret", "YOUR_YIXIN_CLIENT_SECRET");
		// An OAuth 2 authorization code is meant for a single use, so this exchange runs once per
		// code.
		params.put("grant_type", "authorization_code");
		params.put("code", code);
		// The result is cast to the class passed in. It may be null if the exchange failed.
		activity.yixinToken = (YixinAccessTokenBean) HttpUtils
				.postObjectWithType(YixinAccessTokenBean.class,
						activity.activity, 1, params, 31, new String[0]);
		// Sent whether or not a token came back.
		activity.handler.sendEmptyMessage(4);
	}
}
