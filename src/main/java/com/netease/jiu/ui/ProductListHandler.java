/*
 * Runs on the handler's thread. Message 0 passes a finished load to onLoadResult, message 1
 * refreshes the list adapter, and other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ProductListHandler extends Handler {
	
	final SearchProductListActivity activity;

	ProductListHandler(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onLoadResult();
			break;
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
