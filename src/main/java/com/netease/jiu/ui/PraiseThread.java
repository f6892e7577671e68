/*
 * Posts request 34 with the share id and current user id off the UI thread, stores the answer in
 * feed, then sends message 2, which ShareDetailHandler routes to onPraiseResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Praises the share; message 2.
 */
class PraiseThread extends Thread {

	final ShareDetailActivity activity;

	PraiseThread(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 34,
				activity.shareId, UserPrefs.getUserId(activity.activity));
		activity.handler.sendEmptyMessage(2);
	}
}
