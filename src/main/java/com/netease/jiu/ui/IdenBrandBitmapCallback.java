/*
 * Image-load callback that puts the loaded bitmap straight into IdenBrandActivity's logoView,
 * whatever url it came from.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

class IdenBrandBitmapCallback implements ImageLoadCallback {

	final IdenBrandActivity activity;

	IdenBrandBitmapCallback(IdenBrandActivity activity) {

		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		activity.logoView.setImageBitmap(bitmap);
	}
}
