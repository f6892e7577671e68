/*
 * Fetches an IdenFeed in the background for the activity's brandId, stores it in idenFeed, then
 * signals IdenBrandHandler with message 0.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class IdenBrandLoadThread extends Thread {

	final IdenBrandActivity activity;

	IdenBrandLoadThread(IdenBrandActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		// brandId + "" yields the decimal string, so brand 7 is sent as the single argument "7" of
		// request number 19.
		activity.idenFeed = HttpUtils.postObject(IdenFeed.class,
				activity, params, 19, new String[] { activity.brandId + "" });

		activity.handler.sendEmptyMessage(0);
	}
}
