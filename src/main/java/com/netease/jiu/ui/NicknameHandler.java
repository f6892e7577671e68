package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the nickname save has answered, so onSaveResult reads feed.
 */
class NicknameHandler extends Handler {

	final UpdateNicknameActivity activity;

	NicknameHandler(UpdateNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onSaveResult();
			break;
		// Any other code is ignored; only the save result arrives here.
		default:
		}
	}
}
