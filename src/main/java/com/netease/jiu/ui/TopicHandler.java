/*
 * Passes message 0 to onTopicsLoaded on the thread the handler was created on; any other code is
 * dropped silently.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 shows the loaded topics.
 */
class TopicHandler extends Handler {

	final ShareTopicActivity activity;

	TopicHandler(ShareTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.onTopicsLoaded();
			break;
		}
	}
}
