/*
 * Sends the price given at construction for AppState.product with request 17, off the UI thread,
 * with the UserPrefs user id as postUserId. The answer lands in uploadFeed before message 0 is
 * sent, so the handler reads the assigned value.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Posts the quoted price of the current product, then signals the handler with message 0.
 */
class SubmitPriceThread extends Thread {
	final ProductBQuoteActivity activity;

	private final String price;

	SubmitPriceThread(ProductBQuoteActivity activity, String price) {
		this.activity = activity;
		this.price = price;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("productId", String.valueOf(AppState.product.productId));
		params.put("postUserId", UserPrefs.getUserId(activity.activity));
		params.put("price", price);
		activity.uploadFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
				params, 17);
		activity.handler.sendEmptyMessage(0);
	}
}
