/*
 * Runs SaleActivity callbacks on the handler's thread. Code 0 from SaleFeedThread calls showData,
 * code 1 from SaleFeedReloadThread calls updateData, and other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class SaleHandler extends Handler {
	final SaleActivity owner;

	SaleHandler(SaleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.showData();
			break;
		case 1:
			owner.updateData();
			break;
		default:
			break;
		}
	}
}
