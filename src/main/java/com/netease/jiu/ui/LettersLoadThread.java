/*
 * Fetches a LetterFeed in the background for the stored user id with request number 58; feed is
 * assigned before message 0 tells LettersHandler to show the letters.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.LetterFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class LettersLoadThread extends Thread {

	final LettersActivity activity;

	LettersLoadThread(LettersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		activity.feed = HttpUtils.postObject(LetterFeed.class,
				activity, params, 58, new String[] { UserPrefs.getUserid(activity) });

		activity.handler.sendEmptyMessage(0);
	}
}
