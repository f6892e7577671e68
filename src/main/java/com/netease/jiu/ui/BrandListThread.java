/*
 * Fetches the brand list in the background into activity.brandFeed, then posts message 0 to the
 * activity's handler, which SearchBrandHandler maps to onBrandsLoaded.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.BrandListFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class BrandListThread extends Thread {
	
	final SearchBrandActivity activity;

	BrandListThread(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> contentParams = new HashMap<String, String>();
		activity.brandFeed = HttpUtils.postObject(BrandListFeed.class, activity.activity, 
				contentParams, 48, new String[0]);
		// The feed is stored before the message is sent, so the handler sees this request's
		// result.
		activity.handler.sendEmptyMessage(0);
	}

}
