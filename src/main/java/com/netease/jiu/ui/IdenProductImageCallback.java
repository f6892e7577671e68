/*
 * Puts a bitmap from the image loader into the product screen's image view and ignores the url.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

class IdenProductImageCallback implements ImageLoadCallback {

	final IdenProductActivity activity;

	IdenProductImageCallback(IdenProductActivity activity) {

		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		activity.image.setImageBitmap(bitmap);
	}
}
