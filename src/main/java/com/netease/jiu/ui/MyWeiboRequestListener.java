package com.netease.jiu.ui;

import android.text.TextUtils;

import com.netease.jiu.util.DebugLog;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * Receives the Weibo user's name and avatar into userBean on the "my" page; message 7 then goes on
 * to checkWeiboLogin.
 */
class MyWeiboRequestListener implements RequestListener {

	final MyActivity activity;

	MyWeiboRequestListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String str) {
		// An empty or unparsable answer sends nothing, so checkWeiboLogin does not run.
		if (!TextUtils.isEmpty(str)) {
			User value = User.parse(str);
			if (value != null) {
				activity.userBean.nickName = value.name;
				// The high-resolution avatar address is stored as the icon.
				activity.userBean.icon = value.avatar_hd;
				activity.handler.sendEmptyMessage(7);
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException wbException) {
		// Errors are only logged; no message is sent.
		DebugLog.error(activity.TAG, wbException.getMessage());
	}
}
