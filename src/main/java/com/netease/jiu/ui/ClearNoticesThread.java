/*
 * Runs the clear request on a worker thread, started by ClearConfirmListener once the dialog is
 * confirmed.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Deletes all of the signed-in user's notices (41); message 2 hands clearFeed to onClearResult.
 */
class ClearNoticesThread extends Thread {

	final NoticeActivity activity;

	ClearNoticesThread(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// clearFeed is assigned before message 2 is sent, so onClearResult on the UI thread reads
		// this reply.
		activity.clearFeed = HttpUtils.postObject(
				AbstractFeed.class, activity, params, 41,
				UserPrefs.getUserId(activity));
		activity.handler.sendEmptyMessage(2);
	}
}
