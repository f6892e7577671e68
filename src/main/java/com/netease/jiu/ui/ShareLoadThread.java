/*
 * Posts request 52 with the share id and keeps the answer in the activity's feed field. It then
 * sends message 7, which ShareDetailHandler routes to onReportResult on the UI thread.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Reports another user's share from the more menu; message 7.
 */
class ShareLoadThread extends Thread {

	final ShareDetailActivity activity;

	ShareLoadThread(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 52,
				activity.shareId);
		activity.handler.sendEmptyMessage(7);
	}
}
