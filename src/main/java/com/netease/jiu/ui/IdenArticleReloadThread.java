/*
 * Fetches an AbstractFeed in the background for the document in AppState.userIdentity, stores it
 * in the activity's feed, then signals IdenArticleHandler with message 1.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class IdenArticleReloadThread extends Thread {

	final IdenArticleActivity activity;

	IdenArticleReloadThread(IdenArticleActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		// Request number 15 with an empty map; AppState.userIdentity must already be set, as the
		// item click listeners do before opening IdenArticleActivity.
		activity.feed = HttpUtils.postObject(AbstractFeed.class,
				activity, params, 15, new String[] { AppState.userIdentity.docId });

		// Sent only after feed is assigned, so onUselessResult reads the new result.
		activity.handler.sendEmptyMessage(1);
	}
}
