/*
 * The no-argument Handler binds to the looper of the thread that built the activity, which is the
 * main thread, so showSuggestionList may update views.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: SuggestionFetchThread has set the activity's suggestionFeed.
 */
class BaseSearchHandler extends Handler {
	final BaseSearchActivity activity;

	BaseSearchHandler(BaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showSuggestionList();
			break;
		default:
			break;
		}
	}
}
