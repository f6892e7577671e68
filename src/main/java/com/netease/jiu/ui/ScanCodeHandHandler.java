/*
 * On the handler's thread, code 0 from ScanCodeHandFeedThread runs handleScanResult and code 1
 * runs handleIdenResult; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ScanCodeHandHandler extends Handler {
	final ScanCodeHandActivity owner;

	ScanCodeHandHandler(ScanCodeHandActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.handleScanResult();
			break;
		case 1:
			owner.handleIdenResult();
			break;
		default:
			break;
		}
	}
}
