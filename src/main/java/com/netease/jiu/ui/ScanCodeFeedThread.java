/*
 * Looks up the scanned owner.barCode on a background thread, choosing the request by
 * owner.scanMode, which the two tab listeners set to 1 or 2. Mode 1 stores a ScanCodeFeed fetched
 * with the user id and address and sends 0 (handleProductResult). Mode 2 stores an IdenFeed and
 * sends 1. Any other mode sends nothing.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.data.ScanCodeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Load data for the scanned code
 */
class ScanCodeFeedThread extends Thread {
	final ScanCodeActivity owner;

	ScanCodeFeedThread(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		if (owner.scanMode == 1) {
			owner.scanCodeFeed = HttpUtils.postObject(ScanCodeFeed.class,
					owner.activity, compressedMap, 4, owner.barCode,
					UserPrefs.getUserId(owner.activity), AppState.address);
			owner.handler.sendEmptyMessage(0);
		} else if (owner.scanMode == 2) {
			owner.idenFeed = HttpUtils.postObject(IdenFeed.class, owner.activity,
					compressedMap, 13, owner.barCode);
			owner.handler.sendEmptyMessage(1);
		}
	}
}
