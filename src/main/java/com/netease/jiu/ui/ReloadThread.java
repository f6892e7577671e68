package com.netease.jiu.ui;

import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Reloads the share detail after a refresh, a comment or a comment delete; message 1.
 */
class ReloadThread extends Thread {

	final ShareDetailActivity activity;

	ReloadThread(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// This is the same request 21 as the first load. Message 1 sends it to refreshDetail
		// instead of onFeedLoaded.
		activity.shareFeed = HttpUtils.postObject(ShareFeed.class, activity.activity, map, 21,
				activity.shareId, UserPrefs.getUserId(activity.activity));
		activity.handler.sendEmptyMessage(1);
	}
}
