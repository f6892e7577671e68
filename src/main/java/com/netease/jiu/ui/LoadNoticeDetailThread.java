package com.netease.jiu.ui;

import com.netease.jiu.data.NoticeFeed;
import com.netease.jiu.util.HttpUtils;

/**
 * Fetches one notice with what it points at (42); message 1 hands detailFeed to openNotice.
 */
class LoadNoticeDetailThread extends Thread {

	final NoticeActivity activity;

	private final String noticeId;

	LoadNoticeDetailThread(NoticeActivity activity, String noticeId) {
		this.activity = activity;
		this.noticeId = noticeId;
	}

	@Override
	public void run() {
		// Request 42 takes only the notice id; message 1 is sent even if the fetch fails.
		activity.detailFeed = HttpUtils.getObject(
				NoticeFeed.class, activity, 0, 42, noticeId);
		activity.handler.sendEmptyMessage(1);
	}
}
