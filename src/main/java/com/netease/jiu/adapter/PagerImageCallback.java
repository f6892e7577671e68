/*
 * There is no tag check here, unlike LetterIconCallback: each pager page makes a new view with its
 * own callback, so no view is shared.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts a loaded picture into its page.
 */
class PagerImageCallback implements ImageLoadCallback {

	private final ImageView imageView;

	PagerImageCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		imageView.setImageBitmap(bitmap);
	}
}
