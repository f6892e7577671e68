/*
 * Handles the Weibo user lookup: a non-empty response is logged and parsed into a User whose name
 * and high-resolution avatar fill userBean, then message 4 makes LoginHandler call
 * handleWeiboLogin.
 */
package com.netease.jiu.ui;

import android.os.Message;
import android.text.TextUtils;

import com.netease.jiu.util.DebugLog;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class WeiboRequestListener implements RequestListener {

	final LoginActivity activity;

	WeiboRequestListener(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onComplete(String str) {

		if (!TextUtils.isEmpty(str)) {

			DebugLog.debug(activity.tag, str);

			User value = User.parse(str);

			// If parsing yields null, userBean stays unchanged and no message is sent.
			if (value != null) {

				activity.userBean.nickName = value.name;

				activity.userBean.icon = value.avatar_hd;

				Message msg = Message.obtain();
				msg.what = 4;
				activity.handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException wbException) {
		// Request errors are only logged; nothing reaches the handler.
		DebugLog.error(activity.tag, wbException.getMessage());
	}
}
