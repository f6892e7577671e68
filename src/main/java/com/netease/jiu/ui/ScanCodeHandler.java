/*
 * Routes ScanCodeActivity messages on the handler's thread: 0 from ScanCodeFeedThread goes to
 * handleProductResult, 1 to handleIdenResult and 2 to queryBarcode; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ScanCodeHandler extends Handler{
	final ScanCodeActivity owner;

	ScanCodeHandler(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.handleProductResult();
			break;
		case 1:
			owner.handleIdenResult();
			break;
		case 2:
			owner.queryBarcode();
			break;
		default:
			break;
		}
	}
}
