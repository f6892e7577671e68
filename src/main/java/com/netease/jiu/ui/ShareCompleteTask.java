package com.netease.jiu.ui;

import com.netease.jiu.data.ShareInsertRecordFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Records a finished share on the server: the user, the encoded content, the target pressed
 * (shareTarget) and the kind of screen shared from (AppState.pendingRequests: 1 share, 2 sale,
 * 3 activity).
 */
class ShareCompleteTask implements Runnable {

	final ShareBaseActivity activity;

	ShareCompleteTask(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		ShareInsertRecordFeed feed = (ShareInsertRecordFeed) HttpUtils.postObject(ShareInsertRecordFeed.class,
				activity.activity, map, 92, UserPrefs.getUserId(activity.activity),
				activity.getEncodedContent(), String.valueOf(activity.shareTarget),
				String.valueOf(AppState.pendingRequests));
		activity.setInsertRecordFeed(feed);
	}
}
