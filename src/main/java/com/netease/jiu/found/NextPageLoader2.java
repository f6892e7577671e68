/*
 * Background thread that fetches the page after lastShareId into the fragment's feed field and
 * posts message 1, so onNextPageLoaded runs on the handler's thread. With a province set, nothing
 * is fetched but the message is still sent.
 */
package com.netease.jiu.found;

import android.text.TextUtils;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class NextPageLoader2 extends Thread {

	final SquareFragment owner;

	NextPageLoader2(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (TextUtils.isEmpty(AppState.province)) {
			// A null lastShareId is appended as the text "null".
			String key = new StringBuilder().append(owner.lastShareId)
					.toString();
			String id = UserPrefs.getUserId(owner.activity);
			owner.feed = HttpUtils.postObject(HomeFeed.class, owner.activity,
					map, 2, key, id);
		}
		owner.messageHandler.sendEmptyMessage(1);
	}

}
