// Stand-in for the TalkingData analytics SDK's com.tendcloud.tenddata.TCAgent (not served).
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each call it is given, e.g. "init", "onResume:com.netease.jiu.ui.HomeActivity".
 */
public class TCAgent {
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Nothing is sent here, unlike TalkingData's SDK.
	 */
	public static synchronized void init(Context context) {
		calls.add("init");
	}

	public static synchronized void onResume(Activity activity) {
		calls.add("onResume:" + activity.getClass().getName());
	}

	public static synchronized void onPause(Activity activity) {
		calls.add("onPause:" + activity.getClass().getName());
	}
}
