package com.netease.jiu.ui;

import android.os.Bundle;

import com.netease.jiu.R;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.open.WeiboLoginStore;
import com.netease.jiu.util.CommonUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the Weibo authorisation for a share, stores the login and goes on with the share.
 */
class WeiboAuthListener3 implements WeiboAuthListener {

	final ShareBaseActivity activity;

	WeiboAuthListener3(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		// With an invalid session nothing is stored and the share ends with an error toast.
		if (token.isSessionValid()) {
			UserBean user = new UserBean();
			// Only openid, token and expiry are set; unlike the login screens, there is no userId
			// or type.
			user.openid = token.getUid();
			user.token = token.getToken();
			// The expiry is already an absolute time in milliseconds, as the store keeps it.
			user.expiresIn = token.getExpiresTime();
			new WeiboLoginStore().saveWeiboLogin(activity.activity, user);
			// Assigned before authorizeWeibo is called, so that call sees the new token.
			activity.weiboToken = token;
			// Now logged in, so this shares to Weibo instead of asking again.
			activity.authorizeWeibo();
		} else {
			CommonUtils.showToastResource(activity.activity, R.string.share_error);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		// Any SDK error ends the share with the same toast as an invalid session.
		CommonUtils.showToastResource(activity.activity, R.string.share_error);
	}

	@Override
	public void onCancel() {
	}
}
