/*
 * Loads the search screen's profile feed in the background with no content parameters and stores
 * it in activity.profileFeed. It then posts message 0, which SearchActivityHandler turns into
 * onProfileLoaded.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SearchProfileFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SearchProfileThread extends Thread {
	
	final SearchActivity activity;

	SearchProfileThread(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> contentParams = new HashMap<String, String>();
		activity.profileFeed = HttpUtils.postObject(SearchProfileFeed.class, activity.activity, 
				contentParams, 47, new String[0]);
		activity.handler.sendEmptyMessage(0);
	}

}
