package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Clears a deleted conversation on the server (request code 61), so the next load leaves it out.
 */
class LetterDeleteThread extends Thread {

	final LettersActivity activity;

	private final String userId;

	LetterDeleteThread(LettersActivity activity, String userId) {

		this.activity = activity;

		this.userId = userId;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		HttpUtils.postObject(AbstractFeed.class, activity, params, 61,
				new String[] { UserPrefs.getUserid(activity), userId });
	}
}
