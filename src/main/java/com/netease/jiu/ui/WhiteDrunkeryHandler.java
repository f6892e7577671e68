package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 0 is handled; it signals that the white search feed has been loaded.
 */
class WhiteDrunkeryHandler extends Handler {
	final WhiteDrunkery activity;

	WhiteDrunkeryHandler(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs on the looper of the thread that created this handler. Any code but 0 is dropped.
		switch (msg.what) {
		case 0:
			activity.onDataLoaded();
			break;
		default:
			break;
		}
	}
}
