package com.netease.jiu.ui;

import com.netease.jiu.open.QqBaseUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the QQ user's name and avatar into userBean; message 8 then goes on to logoutQQ, which
 * signs in on the server.
 */
class QqUserInfoListener extends QqBaseUiListener {

	final MyActivity activity;

	QqUserInfoListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleResult(JSONObject json) {
		// Without a figureurl key, no message is sent and the sign-in does not go on.
		if (json.has("figureurl")) {
			try {
				activity.userBean.icon = json.getString("figureurl_qq_2");
				activity.userBean.nickName = json.getString("nickname");
			} catch (JSONException e) {
			}
			// Sent even if reading a field threw. Fields not yet read keep their old values.
			activity.handler.sendEmptyMessage(8);
		}
	}
}
