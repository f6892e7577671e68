/*
 * Handles message 0 from RedDrunellerySearchThread by calling onDataLoaded on the handler's
 * thread; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class RedDrunkeryHandler extends Handler {
	final RedDrunkery owner;

	RedDrunkeryHandler(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.onDataLoaded();
			break;
		default:
			break;
		}
	}
}
