/*
 * Posts request 46 with only the share id, keeps the answer in the activity's feed field, and
 * sends message 5 so ShareDetailHandler calls onDeleteResult on the UI thread.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Deletes the user's own share; message 5.
 */
class ShareDeleteThread extends Thread {

	final ShareDetailActivity activity;

	ShareDeleteThread(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 46,
				activity.shareId);
		activity.handler.sendEmptyMessage(5);
	}
}
