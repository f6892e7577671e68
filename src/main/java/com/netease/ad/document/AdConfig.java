/*
 * Process-wide static settings read by the other ad classes: app id, delay, location, province,
 * city, platform and screen density. init records the test flag, sets the AppLog level to 0 and
 * reads the density from the context, so dpi stays 240 until init has run.
 */
package com.netease.ad.document;

import android.content.Context;
import android.util.DisplayMetrics;

import com.netease.ad.tool.AppLog;

public class AdConfig {
	/**
	 * This constant is fixed at compile time; the isTest() getter returns the separate flag set by
	 * init.
	 */
	public static final boolean test = false;
	private static boolean isTest;
	public static final String api_ver = "1.1";
	public static String curProvince = "";
	public static String curCity = "";
	private static String longitude;
	private static String latitude;
	private static int delayTime;
	private static String appID;
	public static String platform = "android";
	static int dpi = 240;

	public static String getAppID() {
		return appID;
	}

	public static int getDelayTime() {
		return delayTime;
	}


	public static int getDpi(){
		return dpi;
	}

	public static String getLatitude() {
		return latitude;
	}

	public static String getLongitude() {
		return longitude;
	}

	/**
	 * Calling init again resets the log level and reloads the density from the given context.
	 */
	public static void init(boolean isTest,Context content){
		AdConfig.isTest = isTest;
		AppLog.log_level = 0;
		DisplayMetrics dm = content.getResources().getDisplayMetrics();
		dpi = dm.densityDpi;
	}

	public static boolean isTest() {
		return isTest;
	}
	public static void setAppID(String appID) {
		AdConfig.appID = appID;
	}

	public static void setDelayTime(int delayTime) {
		AdConfig.delayTime = delayTime;
	}

	public static void setLocation(String longitude, String latitude) {
		AdConfig.longitude = longitude;
		AdConfig.latitude = latitude;
	}
}
