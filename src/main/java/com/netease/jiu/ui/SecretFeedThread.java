/*
 * Loads the unfiltered product list in the background for ShowDefaultListClickListener, stores it
 * in secretFeed, and posts message 0 to the list activity's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SecretFeedThread extends Thread {
	
	final ShowDefaultListClickListener listener;

	SecretFeedThread(ShowDefaultListClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Map<String, String> contentParams = new HashMap<String, String>();
		// The query holds only the base queryParams and the user parameter; no brand, order or
		// page segment is added, unlike RefreshThread.
		listener.listActivity.secretFeed = HttpUtils.postObject(SecretFeed.class, listener.listActivity.activity, 
				contentParams, 49, new String[] { listener.listActivity.queryParams + listener.listActivity.getUserParam() });
		listener.listActivity.handler.sendEmptyMessage(0);
	}

}
