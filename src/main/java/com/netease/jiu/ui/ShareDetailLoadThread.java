/*
 * Fetches the share detail with request 21, passing the share id and current user id, into
 * shareFeed. It then sends message 0 so ShareDetailHandler calls onFeedLoaded; ReloadThread makes
 * the same request but sends 1.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * First load of the share detail; message 0.
 */
class ShareDetailLoadThread extends Thread {

	final ShareDetailActivity activity;

	ShareDetailLoadThread(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		activity.shareFeed = HttpUtils.postObject(ShareFeed.class, activity.activity, map, 21,
				activity.shareId, UserPrefs.getUserId(activity.activity));
		activity.handler.sendEmptyMessage(0);
	}
}
