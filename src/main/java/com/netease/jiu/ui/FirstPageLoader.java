package com.netease.jiu.ui;

import android.text.TextUtils;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Loads a page of the share feed and signals the handler. The first page has an empty cursor and
 * message 0. With a flag the user's list (request titleMode) fills shareFeed; without one the
 * square (request 2) fills homeFeed, or the current topic's list (request 27) fills shareFeed.
 */
class FirstPageLoader extends Thread {

	final FoundActivity activity;

	/**
	 * Empty for the first page and a refresh; otherwise the id of the last share shown.
	 */
	private final String cursor;

	/**
	 * Chooses the apply step: 0 first page, 1 next page, 2 refresh.
	 */
	private final int what;

	FirstPageLoader(FoundActivity activity) {
		this(activity, "", 0);
	}

	FirstPageLoader(FoundActivity activity, String cursor, int what) {
		this.activity = activity;
		this.cursor = cursor;
		this.what = what;
	}

	@Override
	public void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		String userId = UserPrefs.getUserId(activity);
		// With a flag the request code is titleMode itself.
		if (activity.flag > 0) {
			// The follow list (75) takes the user first and the cursor second; the others the
			// reverse.
			if (activity.titleMode == 75) {
				activity.shareFeed = HttpUtils.postObject(ShareFeed.class, activity, map,
						activity.titleMode, userId, cursor);
			} else {
				activity.shareFeed = HttpUtils.postObject(ShareFeed.class, activity, map,
						activity.titleMode, cursor, userId);
			}
		} else if (TextUtils.isEmpty(AppState.province)) {
			// The square fills homeFeed, not shareFeed, so the apply step must read the field that
			// matches.
			activity.homeFeed = HttpUtils.postObject(HomeFeed.class, activity, map, 2, cursor, userId);
		} else {
			// A province set picks the topic list, which takes it as a third argument after the
			// cursor and the user.
			activity.shareFeed = HttpUtils.postObject(ShareFeed.class, activity, map, 27, cursor,
					userId, AppState.province);
		}
		// Sent whatever the outcome; the apply methods cope with a null feed.
		activity.handler.sendEmptyMessage(what);
	}
}
