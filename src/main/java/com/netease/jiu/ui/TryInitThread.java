package com.netease.jiu.ui;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * Registers this device with the server (initApp, 23) to get the init id and key that the login
 * requests carry; message 0 hands bindFeed to saveBindInfo.
 */
class TryInitThread extends Thread {

	final MyActivity activity;

	TryInitThread(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// pdtVersion is a fixed string here, while SyncAccountThread sends the installed version
		// name.
		params.put("product", "jiu_client");
		params.put("pdtVersion", "2.1.0");
		params.put("mac", CommonUtils.getMacAddress(activity.activity));
		params.put("deviceType", CommonUtils.getDeviceModel(activity.activity));
		params.put("systemName", CommonUtils.getOsName(activity.activity));
		params.put("systemVersion", CommonUtils.getOsVersion(activity.activity));
		params.put("resolution",
				CommonUtils.getScreenResolution(activity.activity));
		// uniqueID and mac are the device identifiers this registration sends.
		params.put("uniqueID", CommonUtils.getDeviceId2(activity.activity));
		activity.bindFeed = HttpUtils.postObject(UserFeed.class,
				activity.activity, params, 23, new String[0]);
		// Sent even if registration failed, so saveBindInfo may get a null bindFeed.
		activity.handler.sendEmptyMessage(0);
	}
}
