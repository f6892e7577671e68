/*
 * Handler that calls refreshData for message 0, sent by IdenMethodLoadThread once feed is filled;
 * other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class IdenMethodHandler extends Handler {

	final IdenMethodActivity activity;

	IdenMethodHandler(IdenMethodActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			activity.refreshData();
			break;
		}
	}
}
