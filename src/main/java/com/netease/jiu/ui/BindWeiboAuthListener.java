/*
 * Handles the result of a Weibo authorization for BindActivity. On a valid session it copies the
 * uid, token and expiry into a UserBean, saves it through WeiboLoginStore and marks the activity
 * as bound; otherwise it reports the returned code by toast and log. Exceptions and cancellation
 * leave the activity unchanged.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;

import com.netease.jiu.R;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.open.WeiboLoginStore;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class BindWeiboAuthListener implements WeiboAuthListener {

	final BindActivity activity;

	BindWeiboAuthListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// The parsed token is stored on the activity before it is checked, so the activity's token
		// is replaced even when the session turns out invalid.
		activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (activity.accessToken.isSessionValid()) {
			UserBean user = new UserBean();
			user.openid = activity.accessToken.getUid();
			user.token = activity.accessToken.getToken();
			// The token expiry is already given as an absolute time in milliseconds and is
			// stored as it is.
			user.expiresIn = activity.accessToken.getExpiresTime();
			new WeiboLoginStore().saveWeiboLogin(activity.activity, user);
			// bindState 1 together with the bind2 image marks the Weibo account as bound on
			// screen.
			activity.bindState = 1;
			activity.weiboButton.setImageResource(R.drawable.bind2);
		} else {
			// If the bundle has no code entry, getString gives null and the message ends with the
			// text null.
			String code = values.getString("code");
			String message = "weibo auth failed" + ",Obtained the code: " + code;
			CommonUtils.showToast((Context) activity.activity, message);
			DebugLog.error(activity.tag, message);

		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}

	@Override
	public void onCancel() {}

}
