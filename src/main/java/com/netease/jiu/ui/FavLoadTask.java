package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

/**
 * Fetches the signed-in user's favourite products (37, sent encrypted); MTYPE_LOAD_FAVOR_LIST
 * hands favFeed to handleFavResult.
 */
class FavLoadTask extends Thread {

	final MyFavActivity activity;

	FavLoadTask(MyFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs off the UI thread; the message is sent even when the request fails, so
		// handleFavResult reads favFeed either way.
		activity.favFeed = HttpUtils.getObject(SecretFeed.class,
				activity, 0, 37, UserPrefs.getUserId(activity));
		activity.handler.sendEmptyMessage(MsgTypeConst.MTYPE_LOAD_FAVOR_LIST);
	}
}
