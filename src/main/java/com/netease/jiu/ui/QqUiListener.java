/*
 * On QQ completion, posts the raw result to LoginHandler as message 0 and starts QqUserInfoThread
 * on the same object; errors and cancellation do nothing.
 */
package com.netease.jiu.ui;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqUiListener implements IUiListener {

	final LoginActivity activity;

	QqUiListener(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onComplete(Object o) {

		Message message = Message.obtain();
		message.obj = o;
		message.what = 0;
		activity.handler.sendMessage(message);

		new QqUserInfoThread(this, o).start();
	}

	@Override
	public void onError(UiError uiError) {
	}

	@Override
	public void onCancel() {
	}
}
