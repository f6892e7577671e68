/*
 * Fetches a SearchRedFeed on a background thread with no extra arguments and stores it in
 * owner.feed. It then sends message 0, which RedDrunkeryHandler turns into onDataLoaded.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SearchRedFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RedDrunellerySearchThread extends Thread {
	final RedDrunkery owner;

	RedDrunellerySearchThread(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.feed = HttpUtils.postObject(SearchRedFeed.class, owner,
				compressedMap, 94);
		owner.handler.sendEmptyMessage(0);
	}
}
