/*
 * Copies a QQ login result into the activity's userBean, saves it with QqLoginStore, then asks the
 * activity to fetch the QQ user info.
 */
package com.netease.jiu.ui;

import com.netease.jiu.open.QqBaseUiListener;
import com.netease.jiu.open.QqLoginStore;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginCallback extends QqBaseUiListener {

	final LoginActivity activity;

	QqLoginCallback(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	protected void handleResult(JSONObject json) {
		try {
			activity.userBean.openid = json.getString("openid");

			activity.userBean.token = json.getString("access_token");

			String expires = json.getString("expires_in");

			activity.userBean.expires = expires;

			// Absolute expiry in milliseconds: expires_in of 3600 seconds yields the current time
			// plus 3,600,000.
			activity.userBean.expiresIn = System.currentTimeMillis()
					+ Long.parseLong(expires) * 1000;

			activity.userBean.type = 3;

			// String concatenation appends the digit 3, so a token abc gives userId abc3, matching
			// type 3.
			activity.userBean.userId = json.getString("access_token") + 3;

			new QqLoginStore().saveQqLogin(activity.activity, activity.userBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs even when a JSON key was missing and the catch skipped the remaining fields and the
		// save.
		activity.fetchQqUserInfo();
	}
}
