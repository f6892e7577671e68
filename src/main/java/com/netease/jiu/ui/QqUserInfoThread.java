/*
 * Reads avatar and nickname from a QQ user-info JSON object off the main thread, then sends
 * message 2 so LoginHandler calls handleQqUserInfo.
 */
package com.netease.jiu.ui;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoThread extends Thread {

	final QqUiListener listener;

	private final Object data;

	QqUserInfoThread(QqUiListener listener, Object data) {

		this.listener = listener;

		this.data = data;
	}

	@Override
	public void run() {

		JSONObject jsonObject = (JSONObject) data;

		// Objects without figureurl are skipped entirely, and no message is sent.
		if (jsonObject.has("figureurl")) {

			try {
				String iconUrl = jsonObject.getString("figureurl_qq_2");
				listener.activity.userBean.icon = iconUrl;

				listener.activity.userBean.nickName = jsonObject
						.getString("nickname");
			} catch (JSONException e) {
			}

			// Sent even if a key was missing, in which case icon or nickname keeps its earlier
			// value.
			Message message = Message.obtain();
			message.what = 2;
			listener.activity.handler.sendMessage(message);
		}
	}
}
