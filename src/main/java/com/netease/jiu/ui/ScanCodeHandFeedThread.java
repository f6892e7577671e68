/*
 * Does the same two-way lookup as ScanCodeFeedThread but for ScanCodeHandActivity, choosing by
 * owner.scanType. Type 1 stores a ScanCodeFeed and sends 0, and type 2 stores an IdenFeed and
 * sends 1; ScanCodeHandHandler routes these to handleScanResult or handleIdenResult. Any other
 * type posts no message.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.data.ScanCodeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class ScanCodeHandFeedThread extends Thread {
	final ScanCodeHandActivity owner;

	ScanCodeHandFeedThread(ScanCodeHandActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, Boolean> compressedMap = new HashMap<String, Boolean>();
		if (owner.scanType == 1) {
			owner.scanCodeFeed = HttpUtils.postObject(ScanCodeFeed.class,
					owner.activity, compressedMap, 4, owner.barCode, UserPrefs.getUserId(
							owner.activity),
							AppState.address);
					owner.handler.sendEmptyMessage(0);
		} else if (owner.scanType == 2) {
			owner.idenFeed = HttpUtils.postObject(IdenFeed.class,
					owner.activity, compressedMap, 13, owner.barCode);
			owner.handler.sendEmptyMessage(1);
		}
	}
}
