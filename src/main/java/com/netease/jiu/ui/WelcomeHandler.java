package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the "my" feed has been fetched, so the badge is refreshed from it.
 */
class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The no-argument Handler constructor binds to the creating thread's looper, so
		// refreshBadge runs there. Other codes are ignored.
		switch (msg.what) {
		case 0:
			activity.refreshBadge();
			break;
		default:
		}
	}
}
