/*
 * Runs SquareFragment's result callbacks on this handler's looper. Code 0 handles a first page, 1
 * a next page, 2 a refresh, and 3 redraws the adapter; other codes are ignored.
 */
package com.netease.jiu.found;

import android.os.Handler;
import android.os.Message;

class SquareHandler extends Handler {

	final SquareFragment owner;

	SquareHandler(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			owner.onFirstPageLoaded();
			break;

		case 1:
			owner.onNextPageLoaded();
			break;

		case 2:
			owner.onRefreshed();
			break;

		case 3:
			owner.adapter.notifyDataSetChanged();
			break;

		}
	}

}
