/*
 * Turns message 0, which BrandListThread posts after setting brandFeed, into onBrandsLoaded on the
 * handler's thread; other codes do nothing.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class SearchBrandHandler extends Handler {
	
	final SearchBrandActivity activity;

	SearchBrandHandler(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onBrandsLoaded();
			break;
		default:
			break;
		}
	}

}
