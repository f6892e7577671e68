/*
 * Runs request 82 off the UI thread, with the activity's nickname field as nickName and the id
 * from UserPrefs.getUserid as the path argument. It stores the answer in feed, then always sends
 * message 0.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Saves the trimmed nickname with request 82; message 0 hands feed to onSaveResult.
 */
class SaveNicknameThread2 extends Thread {

	final UpdateNicknameActivity activity;

	SaveNicknameThread2(UpdateNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("nickName", activity.nickname);
		activity.feed = HttpUtils.postObject(AbstractFeed.class,
				activity, params, 82, UserPrefs.getUserid(activity));
		activity.handler.sendEmptyMessage(0);
	}
}
