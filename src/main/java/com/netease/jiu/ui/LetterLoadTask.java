/*
 * Runs the conversation request on a worker thread, then signals the screen's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.LetterFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

/**
 * Fetches the signed-in user's conversations (58); MTYPE_LOAD_LETTERS_LIST goes to
 * handleLetterResult.
 */
class LetterLoadTask extends Thread {

	final MyLetterActivity activity;

	LetterLoadTask(MyLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpUtils.getObject(LetterFeed.class, activity, 0, 58,
				UserPrefs.getUserId(activity));
		// Sent after the request returns, whatever its outcome, so the handler always hears back.
		activity.handler.sendEmptyMessage(MsgTypeConst.MTYPE_LOAD_LETTERS_LIST);
	}
}
