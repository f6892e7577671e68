/*
 * Fetches an IdenArticleFeed in the background with request number 22, no parameters and no extra
 * arguments; feed is assigned before message 0 reaches IdenMethodHandler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.IdenArticleFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class IdenMethodLoadThread extends Thread {

	final IdenMethodActivity activity;

	IdenMethodLoadThread(IdenMethodActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		activity.feed = HttpUtils.postObject(IdenArticleFeed.class,
				activity, params, 22, new String[0]);

		activity.handler.sendEmptyMessage(0);
	}
}
