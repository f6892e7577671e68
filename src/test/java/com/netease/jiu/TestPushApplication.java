package com.netease.jiu;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Robolectric's test stand-in for PushApplication (it picks "Test" + the manifest's application
 * class): the device has its SD card mounted, with free space, before any class reads it, as
 * ImageLoader2 does once for its cache and download folders.
 */
public class TestPushApplication extends PushApplication {
	@Override
	public void onCreate() {
		// Set before super.onCreate, so code reading the storage during app start sees a mounted
		// card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 1 << 20 = 1,048,576 blocks in total, with 1 << 19 = 524,288 free and as many available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		super.onCreate();
	}
}
