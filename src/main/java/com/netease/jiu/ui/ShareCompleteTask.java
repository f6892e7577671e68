package com.netease.jiu.ui;

import com.netease.jiu.data.ShareInsertRecordFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Records a finished share on the server: the user, the encoded content, the target pressed
 * (shareTarget) and the kind of screen shared from (AppState.pendingRequests: 1 share, 2 sale,
 * 3 activity).
 */
class ShareCompleteTask implements Runnable {

	final ShareBaseActivity activity;

	ShareCompleteTask(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		// UrlBuilder puts the content into the query as it is, and Base64's "+", "/" and "=" must be
		// escaped there.
		String content = activity.getEncodedContent();
		try {
			// Null content is passed on as null instead of being encoded.
			content = content == null ? null : URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		// The arguments go in the order request 92 takes them: user, content, target, screen kind.
		ShareInsertRecordFeed feed = HttpUtils.postObject(ShareInsertRecordFeed.class,
				activity.activity, map, 92, UserPrefs.getUserId(activity.activity),
				content, String.valueOf(activity.shareTarget),
				String.valueOf(AppState.pendingRequests));
		// A null feed is handed over as well.
		activity.setInsertRecordFeed(feed);
	}
}
