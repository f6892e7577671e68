/*
 * Fetches an AbstractFeed in the background for the document in AppState.userIdentity, stores it
 * in the activity's feed, then signals IdenArticleHandler with message 0.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class IdenArticleLoadThread extends Thread {

	final IdenArticleActivity activity;

	IdenArticleLoadThread(IdenArticleActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		// Request number 14 with an empty map; AppState.userIdentity must already be set, as the
		// item click listeners do before opening IdenArticleActivity.
		activity.feed = HttpUtils.postObject(AbstractFeed.class,
				activity, params, 14, new String[] { AppState.userIdentity.docId });

		// Sent only after feed is assigned, so onUseResult reads the new result.
		activity.handler.sendEmptyMessage(0);
	}
}
