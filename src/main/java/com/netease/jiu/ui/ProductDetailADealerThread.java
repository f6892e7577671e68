/*
 * Runs on a background thread to fetch a DealerFeed for the owner's product and the current
 * longitude and latitude. It stores the result in owner.dealerFeed, then sends message 3 so the
 * owner's handler reads it on the handler's thread.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ProductDetailADealerThread extends Thread {
	final ProductDetailAActivity owner;

	ProductDetailADealerThread(ProductDetailAActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		owner.dealerFeed = HttpUtils.postObject(DealerFeed.class, owner.context3,
				compressedMap, 30, String.valueOf(owner.productId),
				String.valueOf(AppState.longitude), String.valueOf(AppState.latitude));
		owner.handler.sendEmptyMessage(3);
	}
}
