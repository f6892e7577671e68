package com.netease.jiu.ui;

import com.netease.jiu.open.QqBaseUiListener;
import com.netease.jiu.open.QqLoginStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the QQ sign-in on the "my" page: copies openid, token and expiry into userBean, keeps
 * them, and asks QQ for the user's name and avatar.
 */
class QqLoginListener extends QqBaseUiListener {

	final MyActivity activity;

	QqLoginListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void handleResult(JSONObject json) {
		try {
			activity.userBean.openid = json.getString("openid");
			activity.userBean.token = json.getString("access_token");
			String expires = json.getString("expires_in");
			activity.userBean.expires = expires;
			// expires_in is in seconds from now and is stored as an absolute time in milliseconds.
			// Example: 7776000 gives now plus 90 days.
			activity.userBean.expiresIn = System.currentTimeMillis()
					+ Long.parseLong(expires) * 1000;
			// Type 3 is the QQ account type, which ThirdPartyLoginThread sends as type.
			activity.userBean.type = 3;
			activity.userBean.userId = json.getString("access_token") + 3;
			new QqLoginStore().saveQqLogin(activity.activity, activity.userBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Called even when parsing threw, so the info request then runs with whatever userBean
		// already held.
		activity.loadQqUserInfo();
	}
}
