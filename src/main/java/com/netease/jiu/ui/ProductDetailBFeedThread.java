/*
 * Fetches a ProductFeed for the owner's product and user on a background thread and stores it in
 * owner.productFeed. Message 0 is sent only after that, so the owner's handler can use the stored
 * feed.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品买家详情向后台请求数据
 */
class ProductDetailBFeedThread extends Thread {
	final ProductDetailBActivity owner;

	ProductDetailBFeedThread(ProductDetailBActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.productFeed = HttpUtils.postObject(ProductFeed.class, 
				owner.context4, compressedMap, 18, String.valueOf(owner.productId), 
				UserPrefs.getUserId(owner.context4));
		owner.handler.sendEmptyMessage(0);
	}
}
