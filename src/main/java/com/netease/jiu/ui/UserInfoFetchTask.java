package com.netease.jiu.ui;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Signs in on the server with the third-party account held in userBean (oAuthLogin, 26); the
 * answer goes to accountFeed and message 3 hands it to handleServerLoginResult.
 */
class UserInfoFetchTask extends Thread {

	final LoginActivity activity;

	UserInfoFetchTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// id and key are the values stored at init. userBean must already be filled by an auth
		// callback, or these reads throw a NullPointerException.
		params.put("id", UserPrefs.getInitId(activity.activity));
		params.put("key", UserPrefs.getInitKey(activity.activity));
		params.put("userId", activity.userBean.userId);
		params.put("openid", activity.userBean.openid);
		params.put("token", activity.userBean.token);
		params.put("expires", activity.userBean.expires);
		// type is a number in the bean; form fields are strings.
		params.put("type", String.valueOf(activity.userBean.type));
		params.put("nickName", activity.userBean.nickName);
		params.put("icon", activity.userBean.icon);
		activity.accountFeed = HttpUtils.postObject(UserFeed.class,
				activity.activity, params, 26, new String[0]);
		// Sent after accountFeed is stored, so the handler reads this answer.
		activity.handler.sendEmptyMessage(3);
	}
}
