/*
 * Forwards debug and error messages to the Android log only while logEnabled is true (false
 * initially), with debugEnabled and errorEnabled gating each level.
 */
package com.netease.jiu.util;

import android.util.Log;

public class DebugLog {
	private static boolean logEnabled = false;
	private static boolean debugEnabled = true;
	private static boolean errorEnabled = true;

	public static void debug(String tag, String msg) {
		if (debugEnabled && logEnabled) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (errorEnabled) {
			if (logEnabled) {
				Log.e(tag, msg);
			}
		}
	}
}
