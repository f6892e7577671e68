/*
 * Passes message 0 to onSubmitResult on the handler's own thread; SubmitProductThread sends that
 * code after request 16. Other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 means the submit request has returned.
 */
class UpdateHandler extends Handler {
	final ProductBUpdateActivity activity;

	UpdateHandler(ProductBUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onSubmitResult();
			break;
		default:
			break;
		}
	}
}
