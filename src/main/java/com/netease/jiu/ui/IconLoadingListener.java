package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Shows the loaded avatar on the "my" page and keeps the bitmap.
 */
class IconLoadingListener implements ImageLoadCallback {

	final MyActivity activity;

	IconLoadingListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// Kept as well as shown, for other code on the page to use.
		activity.iconBitmap = bitmap;
		activity.iconView.setImageBitmap(bitmap);
	}
}
