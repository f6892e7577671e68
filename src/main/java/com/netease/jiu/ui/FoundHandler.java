package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Share feed results on the UI thread: 0 first page, 1 next page, 2 refresh, 3 redraw after a
 * praise from the list.
 */
class FoundHandler extends Handler {

	final FoundActivity activity;

	FoundHandler(FoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes 0 to 2 are the what values the page loaders send.
		switch (msg.what) {
		case 0:
			activity.applyFirstPage();
			break;
		case 1:
			activity.applyNextPage();
			break;
		case 2:
			activity.applyRefresh();
			break;
		case 3:
			// A praise changes items in place, so the list is only redrawn, not reloaded.
			activity.shareAdapter.notifyDataSetChanged();
			break;
		}
	}
}
