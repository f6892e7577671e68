/*
 * Main-thread handler for the about screen; it keeps the activity but takes no action on any
 * message, including code 0.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class AboutHandler extends Handler {
	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			break;
		}
	}
}
