/*
 * Turns the Weibo SDK's authorisation bundle into MyActivity's shared weiboToken and userBean
 * fields. It stores the login, then starts the profile lookup whose answer goes to the activity's
 * weiboListener. Both fields are written before that lookup starts, so the listener can read them.
 */
package com.netease.jiu.ui;

import android.os.Bundle;

import com.netease.jiu.R;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.open.WeiboLoginStore;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * Receives the Weibo sign-in on the "my" page: keeps the token in userBean and asks Weibo for the
 * user's name and avatar, which MyWeiboRequestListener hands on with message 7.
 */
class WeiboAuthCallback implements WeiboAuthListener {

	final MyActivity activity;

	WeiboAuthCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		// weiboToken is replaced even when the session proves invalid; userBean is only replaced
		// on a valid one.
		activity.weiboToken = Oauth2AccessToken.parseAccessToken(values);
		if (activity.weiboToken.isSessionValid()) {
			activity.userBean = new UserBean();
			activity.userBean.openid = activity.weiboToken.getUid();
			activity.userBean.token = activity.weiboToken.getToken();
			activity.userBean.expires = String.valueOf(activity.weiboToken
					.getExpiresTime());
			activity.userBean.expiresIn = activity.weiboToken.getExpiresTime();
			activity.userBean.type = 1;
			// This is string concatenation, not addition: a uid of "12345" gives the userId
			// "123451".
			activity.userBean.userId = activity.weiboToken.getUid() + 1;
			new WeiboLoginStore().saveWeiboLogin(activity.activity,
					activity.userBean);
			// The uid is parsed as a long, so a uid that is not all digits throws
			// NumberFormatException here, after the login is already stored.
			new UsersAPI(activity.weiboToken).show(
					Long.parseLong(activity.weiboToken.getUid()),
					activity.weiboListener);
		} else {
			CommonUtils.showToastResource(activity.activity,
					R.string.login_weibo_error);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		// Only logged; unlike an invalid session, this shows no toast.
		DebugLog.error(activity.TAG, e.getMessage());
	}

	@Override
	public void onCancel() {
	}
}
