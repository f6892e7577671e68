/*
 * Routes article load results on the handler's thread: message 0 from IdenArticleLoadThread calls
 * onUseResult, message 1 from IdenArticleReloadThread calls onUselessResult, and other codes are
 * ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class IdenArticleHandler extends Handler {

	final IdenArticleActivity activity;

	IdenArticleHandler(IdenArticleActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			activity.onUseResult();
			break;
		case 1:

			activity.onUselessResult();
			break;
		}
	}
}
