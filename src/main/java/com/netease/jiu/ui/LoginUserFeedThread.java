/*
 * Registers the device with the server: it fills a map describing the client and device, posts it
 * as request number 23, and stores the UserFeed in userInfoFeed before message 0 makes
 * LoginHandler call saveAccountCredentials.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoginUserFeedThread extends Thread {

	final LoginActivity activity;

	LoginUserFeedThread(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		// Product name and client version are fixed strings; the remaining values are read from
		// the device through CommonUtils.
		params.put("product", "jiu_client");
		params.put("pdtVersion", "2.1.0");
		params.put("mac", CommonUtils.getMacAddress(activity.activity));
		params.put("deviceType", CommonUtils.getDeviceModel(activity.activity));
		params.put("systemName", CommonUtils.getOsName(activity.activity));
		params.put("systemVersion",
				CommonUtils.getOsVersion(activity.activity));
		params.put("resolution",
				CommonUtils.getScreenResolution(activity.activity));
		params.put("uniqueID", CommonUtils.getDeviceId2(activity.activity));

		activity.userInfoFeed = HttpUtils.postObject(UserFeed.class,
				activity.activity, params, 23, new String[0]);

		activity.handler.sendEmptyMessage(0);
	}
}
