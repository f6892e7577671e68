/*
 * Posts an "add" request with the user id and product id on a background thread and keeps the
 * returned AbstractFeed in owner.feed. It passes that feed to CommonUtils.submitIfValid, then
 * sends message 1, which ProductDetailHandler routes to onFavResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加商品到收藏夹
 */
class ProductDetailAddFeedThread extends Thread {
	final ProductDetailActivity owner;

	ProductDetailAddFeedThread(ProductDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.feed = HttpUtils.postObject(AbstractFeed.class, owner.context2,
				compressedMap, 9, "add", UserPrefs.getUserId(owner.context2), String
						.valueOf(owner.productId));
		CommonUtils.submitIfValid(owner.feed, owner.context2, owner, 0);
		owner.handler.sendEmptyMessage(1);
	}
}
