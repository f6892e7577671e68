package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Hands a loaded image to the handler with the page index its keyword maps to.
 */
class PhotoLoadCallback implements ImageLoadCallback {

	final PhotoViewActivity activity;

	private final String keyword;

	PhotoLoadCallback(PhotoViewActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// The index comes from the keyword given at construction, not from the url the loader
		// passes back.
		int index = activity.urlIndexMap.get(keyword);
		// Posting to the handler moves the list change and the redraw onto the handler's thread.
		activity.handler.sendMessage(activity.handler.obtainMessage(0, index, 0, bitmap));
	}
}
