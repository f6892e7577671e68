/*
 * Posts request 53 with the comment id given at construction and stores the answer in the
 * activity's feed field, which other share detail threads also write. It then sends message 8,
 * which ShareDetailHandler routes to onReportResultNoRefresh.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Reports another user's comment by id; message 8.
 */
class ReplyThread extends Thread {

	final ShareDetailActivity activity;

	private final String commentId;

	ReplyThread(ShareDetailActivity activity, String commentId) {
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 53,
				commentId);
		activity.handler.sendEmptyMessage(8);
	}
}
