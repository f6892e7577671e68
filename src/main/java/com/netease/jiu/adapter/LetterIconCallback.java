package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts a loaded avatar into its conversation row.
 */
class LetterIconCallback implements ImageLoadCallback {

	private final ImageView icon;

	LetterIconCallback(ImageView icon) {
		this.icon = icon;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// The url is ignored; the bitmap goes into the view given at construction.
		icon.setImageBitmap(bitmap);
	}
}
