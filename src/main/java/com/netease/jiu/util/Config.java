package com.netease.jiu.util;

import android.os.Environment;

/**
 * Fixed settings of the app.
 */
public class Config {
	/**
	 * The app's directory on the external storage, where the location list is kept.
	 */
	public static final String IMAGE_LOCALPATH = Environment.getExternalStorageDirectory().toString()
			+ "/netease/jiu/image";
}
