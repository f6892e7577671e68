/*
 * Pooled job that loads one URL's bitmap. It reads from the disk cache when cacheDir is set and
 * the file exists, after calling StorageUtils.touchFile on that entry. Otherwise it downloads, but
 * only when CommonUtils.canProceed allows. A cache hit posts message 0 even with a null decode; a
 * failed download posts nothing.
 */
package com.netease.jiu.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadTask extends PooledRunnable {
	
	final ImageLoader2 loader;
	
	private final String url;
	
	private final Handler handler;

	ImageLoadTask(ImageLoader2 loader, String url, Handler handler) {
		super();
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (ImageLoader2.cacheDir != null && loader.isCached(url)) {
			StorageUtils.touchFile(ImageLoader2.cacheDir, ImageLoader2.toCacheKey(url));
			
			// load bitmap from cache
			Bitmap bitmap = loader.loadCachedBitmap(url);
			
			// notify callback
			Message msg = handler.obtainMessage(0, bitmap);
			handler.sendMessage(msg);
			
		} else if (CommonUtils.canProceed(loader.context)) {
			Bitmap bitmap = loader.downloadBitmap(url);
			if (bitmap != null) {
				Message msg = handler.obtainMessage(0, bitmap);
				handler.sendMessage(msg);
			}
		}
	}
	
}
