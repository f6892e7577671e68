/*
 * Image-load callback used after a deletion; it shows the newly selected bitmap in the activity's
 * imageView as a BitmapDrawable built with that activity's resources.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class ImageViewDeleteLoadCallback implements ImageLoadCallback {

	final ImageViewDeleteDialogListener parent;

	ImageViewDeleteLoadCallback(ImageViewDeleteDialogListener parent) {

		this.parent = parent;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		parent.activity.imageView.setImageDrawable(new BitmapDrawable(
				parent.activity.activity.getResources(), bitmap));
	}
}
