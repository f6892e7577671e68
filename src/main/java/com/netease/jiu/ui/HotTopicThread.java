package com.netease.jiu.ui;

import com.netease.jiu.data.TopicFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Fetches the user's and the hot topics and signals the handler with message 0.
 */
class HotTopicThread extends Thread {

	final ShareTopicActivity activity;

	HotTopicThread(ShareTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Request 20 takes only the user id; topicFeed is read on the UI thread after message 0.
		activity.topicFeed = HttpUtils.postObject(TopicFeed.class, activity.activity, map,
				20, UserPrefs.getUserId(activity.activity));
		// Sent whatever the outcome; onTopicsLoaded copes with a null feed.
		activity.handler.sendEmptyMessage(0);
	}
}
