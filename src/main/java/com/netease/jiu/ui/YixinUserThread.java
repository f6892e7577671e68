package com.netease.jiu.ui;

import com.netease.jiu.open.yixin.YixinUserFeed;
import com.netease.jiu.util.HttpUtils;

/**
 * Asks Yixin for the user behind the access token (32, an absolute URL); message 5 hands
 * yixinUserFeed to onYixinUserInfo.
 */
class YixinUserThread extends Thread {

	final MyActivity activity;

	YixinUserThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The token is the only URL argument, so userBean must already hold it.
		activity.yixinUserFeed = HttpUtils.getObject(
				YixinUserFeed.class, activity.activity, 1, 32,
				activity.userBean.token);
		// Sent after yixinUserFeed is stored.
		activity.handler.sendEmptyMessage(5);
	}
}
