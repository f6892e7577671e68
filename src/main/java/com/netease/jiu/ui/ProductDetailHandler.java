/*
 * Maps message codes to ProductDetailActivity callbacks on the handler's thread. Code 1 comes from
 * ProductDetailAddFeedThread, 4 from ProductDetailFilterThread and 5 from
 * ProductDetailKeywordThread; unlisted codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 商品细节响应后台数据处理器
 */
class ProductDetailHandler extends Handler {
	final ProductDetailActivity owner;

	ProductDetailHandler(ProductDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.onFeedLoaded();
			break;
		case 1:
			owner.onFavResult();
			break;
		case 3:
			owner.onDataEmpty();
			break;
		case 4:
			owner.onDoResult();
			break;
		case 5:
			owner.onScrollFinished();
		default:
			break;
		}
	}
}
