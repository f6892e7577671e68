/*
 * Handler that calls onIdenFeedLoaded for message 0, which IdenBrandLoadThread sends after filling
 * idenFeed; every other code is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class IdenBrandHandler extends Handler {

	final IdenBrandActivity activity;

	IdenBrandHandler(IdenBrandActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			activity.onIdenFeedLoaded();
			break;
		default:
		}
	}
}
