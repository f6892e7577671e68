package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts a loaded avatar into its conversation row.
 */
class LetterIconCallback implements ImageLoadCallback {

	final LetterAdapter adapter;
	private final ImageView icon;

	LetterIconCallback(LetterAdapter adapter, ImageView icon) {
		this.adapter = adapter;
		this.icon = icon;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		icon.setImageBitmap(bitmap);
	}
}
