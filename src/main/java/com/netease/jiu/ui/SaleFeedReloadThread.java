/*
 * Re-fetches the DiscoverFeed on a background thread into owner.discoverFeed. The call is the same
 * as in SaleFeedThread, but it sends message 1, so SaleHandler runs updateData instead of
 * showData.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.DiscoverFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售民间信息重新加载
 */
class SaleFeedReloadThread extends Thread {
	final SaleActivity owner;

	SaleFeedReloadThread(SaleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.discoverFeed = HttpUtils.postObject(DiscoverFeed.class, owner.activity,
				compressedMap, 11);
		owner.handler.sendEmptyMessage(1);
	}
}
