package com.netease.ad.tool;

import android.util.Log;

/**
 * The SDK's log: debug lines are written at level 0 only, errors up to level 3.
 */
public class AppLog {
	/**
	 * Lower levels log more: at 0 everything, up to 3 only errors, and above 3 nothing.
	 */
	public static int log_level = 3;

	/**
	 * Receives the SDK's log lines.
	 */
	public interface LogListener {
		public void getLog(String message);
	}

	public static void debug(String tag, String message) {
		if (log_level <= 0) {
			Log.d(tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (log_level <= 3) {
			Log.e(tag, message);
		}
	}
}
