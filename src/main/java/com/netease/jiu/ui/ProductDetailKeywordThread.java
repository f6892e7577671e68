/*
 * Loads an AbstractFeed for one keyword on a background thread. owner.feed is cleared before the
 * call and set to its result, then message 5 makes the handler run onScrollFinished.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ProductDetailKeywordThread extends Thread {
	final ProductDetailActivity owner;
	private final String keyword;

	ProductDetailKeywordThread(ProductDetailActivity owner, String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		owner.feed = null;
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.feed = HttpUtils.postObject(
				AbstractFeed.class, owner.context2, compressedMap,53, String.valueOf(keyword));
		owner.handler.sendEmptyMessage(5);
	}
}
