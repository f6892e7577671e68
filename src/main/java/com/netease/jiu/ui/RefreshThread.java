/*
 * Reloads the product list from the first page in the background, then posts message 0 so the
 * handler passes the feed to onLoadResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RefreshThread extends Thread {
	
	final RefreshCallback listener;

	RefreshThread(RefreshCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The flag and page are reset before the request, so the next LoadNextPageThread
		// increments from 1 and asks for page 2.
		listener.activity.loadingMore = false;
		listener.activity.currentPage = 1;
		Map<String, String> refreshParams = new HashMap<String, String>();
		// Unlike LoadNextPageThread, this query sends no page parameter.
		listener.activity.secretFeed = HttpUtils.postObject(SecretFeed.class, listener.activity.activity, 
				refreshParams, 49, new String[] { listener.activity.queryParams + 
				(listener.activity.brandId == null ? "" : (listener.activity.brandId + "Id=" + listener.activity.flavorId)) + 
				"&order=" + listener.activity.sortType + listener.activity.getUserParam() });
		listener.activity.handler.sendEmptyMessage(0);
	}

}
