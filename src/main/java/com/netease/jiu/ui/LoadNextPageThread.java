/*
 * Fetches the next page of products for the product list activity. It then posts message 0, which
 * ProductListHandler passes to onLoadResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoadNextPageThread extends Thread {
	
	final LoadNextPageCallback listener;

	LoadNextPageThread(LoadNextPageCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// RefreshThread sets the same flag to false, so the flag records which kind of load ran
		// last.
		listener.activity.loadingMore = true;
		Map<String, String> refreshParams = new HashMap<String, String>();
		listener.activity.secretFeed = HttpUtils.postObject(SecretFeed.class, listener.activity.activity, 
				refreshParams, 49, new String[] { listener.activity.queryParams + 
				(listener.activity.brandId == null ? "" : (listener.activity.brandId + "Id=" + listener.activity.flavorId)) + 
				"&order=" + listener.activity.sortType + "&page=" + (++listener.activity.currentPage) + listener.activity.getUserParam() });
		listener.activity.handler.sendEmptyMessage(0);
	}

}
