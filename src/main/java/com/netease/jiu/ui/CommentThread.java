package com.netease.jiu.ui;

import android.text.TextUtils;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Posts params[0] as a comment on the share, or as a reply when replyToId is set; message 4.
 */
class CommentThread extends Thread {

	final ShareDetailActivity activity;

	private final String[] params;

	CommentThread(ShareDetailActivity activity, String[] params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", UserPrefs.getUserId(activity.activity));
		map.put("refId", activity.shareId);
		// A null or empty replyToId posts to the share itself; CommentFocusListener resets it to
		// empty.
		if (!TextUtils.isEmpty(activity.replyToId)) {
			map.put("refCommentId", activity.replyToId);
			// For a reply, AppState.replyPrefix holds the reply prefix set by the comment options.
			map.put("content", AppState.replyPrefix + params[0]);
		} else {
			map.put("content", params[0]);
		}
		activity.feed = HttpUtils.postObject(AbstractFeed.class, activity.activity, map, 7);
		// submitIfValid gets the text as typed, without the reply prefix.
		CommonUtils.submitIfValid(activity.feed, activity.activity, activity, 1, params[0]);
		// Sent after the submit step whatever the answer; the handler reads feed on message 4.
		activity.handler.sendEmptyMessage(4);
	}
}
