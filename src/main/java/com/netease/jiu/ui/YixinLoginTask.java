package com.netease.jiu.ui;

import com.netease.jiu.open.yixin.YixinUserFeed;
import com.netease.jiu.util.HttpUtils;

/**
 * Asks Yixin for the user behind the access token (32, an absolute URL); the answer goes to
 * yixinUserFeed and message 6 hands it to handleYixinUserInfo.
 */
class YixinLoginTask extends Thread {

	final LoginActivity activity;

	YixinLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The token is the only URL argument, so userBean must already hold it from the Yixin
		// sign-in.
		activity.yixinUserFeed = HttpUtils.getObject(
				YixinUserFeed.class, activity.activity, 1, 32,
				activity.userBean.token);
		// Sent after yixinUserFeed is stored.
		activity.handler.sendEmptyMessage(6);
	}
}
