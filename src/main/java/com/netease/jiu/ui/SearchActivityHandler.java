/*
 * Turns message 0, which SearchProfileThread posts after storing the profile feed, into
 * onProfileLoaded on the handler's thread.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class SearchActivityHandler extends Handler {
	
	final SearchActivity activity;

	SearchActivityHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onProfileLoaded();
			break;
		default:
			break;
		}
	}

}
