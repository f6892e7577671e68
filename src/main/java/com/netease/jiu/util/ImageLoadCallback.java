/*
 * Receives a loaded bitmap together with the URL it was requested for.
 */
package com.netease.jiu.util;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	public void imageLoaded(Bitmap bitmap, String url);
	
}
