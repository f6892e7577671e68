/*
 * Background thread that fetches the first feed page into the owning fragment's feed field. It
 * then posts message 12 to the parent handler and message 0 to the fragment's handler, which runs
 * onFirstPageLoaded.
 */
package com.netease.jiu.found;

import android.text.TextUtils;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FirstPageLoader2 extends Thread {

	final SquareFragment owner;

	FirstPageLoader2(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// With a province set, no request is made and feed keeps its previous value, but both
		// messages are still sent.
		if (TextUtils.isEmpty(AppState.province)) {
			String key = "";
			String id = UserPrefs.getUserId(owner.activity);
			owner.feed = HttpUtils.postObject(HomeFeed.class, owner.activity,
					map, 2, key, id);
		}
		owner.parentHandler.sendEmptyMessage(12);
		owner.messageHandler.sendEmptyMessage(0);
	}

}
