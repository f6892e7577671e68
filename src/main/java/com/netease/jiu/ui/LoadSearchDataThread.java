/*
 * Fetches the search data off the UI thread into searchFeed, then signals the handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SearchWhiteFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Fetches the white search feed and reports back with message 0.
 */
class LoadSearchDataThread extends Thread {
	final WhiteDrunkery activity;

	LoadSearchDataThread(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// No params are sent. searchFeed is set before message 0, so the handler reads this reply.
		activity.searchFeed = HttpUtils.postObject(SearchWhiteFeed.class, activity,
				params, 93);
		activity.handler.sendEmptyMessage(0);
	}
}
