/*
 * Image-load callback that wraps the bitmap in a BitmapDrawable built with the activity's
 * resources, so its density follows the display, and shows it in logoView.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class IdenBrandDrawableCallback implements ImageLoadCallback {

	final IdenBrandActivity activity;

	IdenBrandDrawableCallback(IdenBrandActivity activity) {

		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		activity.logoView.setImageDrawable(new BitmapDrawable(
				activity.context.getResources(), bitmap));
	}
}
