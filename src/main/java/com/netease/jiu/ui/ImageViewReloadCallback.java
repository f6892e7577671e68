/*
 * Image-load callback that hides the progress bar, then shows the bitmap in imageView as a
 * BitmapDrawable built from the activity's resources, so it scales with display density.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.netease.jiu.util.ImageLoadCallback;

class ImageViewReloadCallback implements ImageLoadCallback {

	final ImageViewActivity activity;

	ImageViewReloadCallback(ImageViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		activity.progressBar.setVisibility(View.GONE);

		activity.imageView.setImageDrawable(new BitmapDrawable(
				activity.activity.getResources(), bitmap));
	}
}
