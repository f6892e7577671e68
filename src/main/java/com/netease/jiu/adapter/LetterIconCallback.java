package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts a loaded avatar into its conversation row.
 */
class LetterIconCallback implements ImageLoadCallback {

	private final ImageView icon;

	LetterIconCallback(ImageView icon) {
		this.icon = icon;
		icon.setTag(R.id.icon, this);
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// Only the callback made last for a recycled row may set its avatar.
		if (icon.getTag(R.id.icon) != this) {
			return;
		}
		icon.setImageBitmap(bitmap);
	}
}
