/*
 * Runs FansAdapter row updates on this handler's looper: what 3 calls showAttentionStatus, what 4
 * calls showAttention, and any other value is ignored.
 */
package com.netease.jiu.adapter;

import android.os.Handler;
import android.os.Message;

class FansHandler extends Handler {

	final FansAdapter adapter;

	FansHandler(FansAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			adapter.showAttentionStatus(msg);
			break;
		case 4:
			adapter.showAttention(msg);
			break;
		}
	}
}
