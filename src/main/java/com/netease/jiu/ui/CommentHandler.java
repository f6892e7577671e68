/*
 * Main-thread handler for the comment screen. Message 0, sent by PostCommentThread after its post,
 * lets the activity handle the submit result; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {
	final CommentActivity activity;

	CommentHandler(CommentActivity activity) {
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
