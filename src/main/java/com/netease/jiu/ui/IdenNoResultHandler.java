/*
 * Handler whose switch has no cases, so every message sent to it is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class IdenNoResultHandler extends Handler {

	final IdenNoResultActivity activity;

	IdenNoResultHandler(IdenNoResultActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		}
	}
}
