package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Deletes one of the share's comments by id, after which the share is reloaded; message 6.
 */
class UpdateShareThread extends Thread {

	final ShareDetailActivity activity;

	private final String commentId;

	UpdateShareThread(ShareDetailActivity activity, String commentId) {
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Request 8 takes only the comment id. Message 6 goes to onDoResult, after which the share
		// is reloaded.
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 8,
				commentId);
		activity.handler.sendEmptyMessage(6);
	}
}
