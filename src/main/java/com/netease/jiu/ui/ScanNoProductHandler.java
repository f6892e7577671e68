/*
 * Delivers message 0 from NoProductSubmitThread to handleSubmitResult on the handler's thread;
 * other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ScanNoProductHandler extends Handler {
	
	final ScanNoProductActivity activity;

	ScanNoProductHandler(ScanNoProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.handleSubmitResult();
			break;
		default:
			break;
		}
	}

}
