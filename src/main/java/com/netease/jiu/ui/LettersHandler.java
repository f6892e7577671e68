/*
 * Handler that calls showLetters for message 0, sent by LettersLoadThread after feed is set; other
 * codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class LettersHandler extends Handler {

	final LettersActivity activity;

	LettersHandler(LettersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			activity.showLetters();
			break;
		default:
		}
	}
}
