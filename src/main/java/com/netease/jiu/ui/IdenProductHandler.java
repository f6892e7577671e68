/*
 * Handler whose switch has no cases, so every message sent to it is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class IdenProductHandler extends Handler {

	final IdenProductActivity activity;

	IdenProductHandler(IdenProductActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		}
	}
}
