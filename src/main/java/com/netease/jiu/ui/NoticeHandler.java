package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the notice list has loaded; 1: one notice's detail has loaded; 2: the clear request
 * has answered.
 */
class NoticeHandler extends Handler {

	final NoticeActivity activity;

	NoticeHandler(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The codes match LoadNoticesThread 0, LoadNoticeDetailThread 1 and ClearNoticesThread 2.
		switch (msg.what) {
		case 0:
			activity.showNotices();
			break;
		case 1:
			activity.openNotice();
			break;
		case 2:
			activity.onClearResult();
			break;
		default:
		}
	}
}
