/*
 * Loads an AbstractFeed for one string condition on a background thread. It reports through
 * message 4, which ProductDetailHandler sends to onDoResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Load feed data according to conditions
 */
class ProductDetailFilterThread extends Thread {
	final ProductDetailActivity owner;
	private final String value;

	ProductDetailFilterThread(ProductDetailActivity owner, String param) {
		this.owner = owner;
		this.value = param;
	}

	@Override
	public void run() {
		// The old result is cleared first, so owner.feed holds null rather than an earlier feed
		// while the call runs.
		owner.feed = null;
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.feed = HttpUtils.postObject(AbstractFeed.class, owner.context2,
				compressedMap, 8, value);
		owner.handler.sendEmptyMessage(4);
	}
}
