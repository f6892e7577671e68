/*
 * Hands a bitmap posted by ImageLoadTask to the caller's ImageLoadCallback on the looper that
 * created this handler, paired with the requested URL. The bitmap may be null when a cached file
 * fails to decode.
 */
package com.netease.jiu.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

	final ImageLoader2 owner;
	
	private final ImageLoadCallback callback;
	
	private final String url;

	ImageHandler(ImageLoader2 owner, ImageLoadCallback callback, String url) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		Bitmap bitmap = (Bitmap) msg.obj;
		callback.imageLoaded(bitmap, url);
	}

}
