/*
 * Loads a ProductFeed on a background thread for the owner's product, the user id and
 * AppState.address, the same call ProductDetailAFeedThread makes but for ProductDetailRedActivity.
 * Message 0 is sent only once owner.productFeed has been set.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情数据
 */
class ProductDetailRedFeedThread extends Thread {
	final ProductDetailRedActivity owner;

	ProductDetailRedFeedThread(ProductDetailRedActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.productFeed = HttpUtils.postObject(ProductFeed.class, owner.activity2,
				compressedMap, 3, String.valueOf(owner.productId), UserPrefs
				.getUserId(owner.activity2), AppState.address);
		owner.handler.sendEmptyMessage(0);
	}
}
