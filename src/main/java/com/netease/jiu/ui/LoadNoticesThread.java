/*
 * Fetches the notices off the UI thread, then hands control back through the activity's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.NoticeFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

/**
 * Fetches the signed-in user's notices (40); message 0 hands listFeed to showNotices.
 */
class LoadNoticesThread extends Thread {

	final NoticeActivity activity;

	LoadNoticesThread(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// listFeed is assigned before the message, so showNotices reads this reply.
		activity.listFeed = HttpUtils.getObject(NoticeFeed.class,
				activity, 0, 40, UserPrefs.getUserId(activity));
		activity.handler.sendEmptyMessage(0);
	}
}
