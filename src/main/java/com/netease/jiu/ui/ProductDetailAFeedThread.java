/*
 * Loads a ProductFeed on a background thread for the owner's product, the user id and
 * AppState.address, and stores it in owner.productFeed.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品详情前台
 */
class ProductDetailAFeedThread extends Thread {
	final ProductDetailAActivity owner;

	ProductDetailAFeedThread(ProductDetailAActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.productFeed = HttpUtils.postObject(ProductFeed.class, owner.context3,
				compressedMap, 3, String.valueOf(owner.productId), UserPrefs.getUserId(owner.context3),
				AppState.address);
		// The message is sent only after the field is assigned, so the handler sees the new feed.
		owner.handler.sendEmptyMessage(0);
	}
}
