/*
 * Passes message 0 to onSubmitResult on the thread the handler was created on; SubmitPriceThread
 * sends that code to the same activity's handler.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 means the submit request has returned.
 */
class QuoteHandler extends Handler {
	final ProductBQuoteActivity activity;

	QuoteHandler(ProductBQuoteActivity activity) {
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
