/*
 * Image-load callback bound to one ImageView chosen at construction; each loaded bitmap goes to
 * that view, so separate views need separate callbacks.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class ImageViewBitmapCallback implements ImageLoadCallback {

	final HomeActivity activity;

	private final ImageView imageView;

	ImageViewBitmapCallback(HomeActivity activity, ImageView imageView) {

		this.activity = activity;

		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		imageView.setImageBitmap(bitmap);
	}
}
