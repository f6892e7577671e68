/*
 * The image loader calls this once the share author's avatar bitmap is ready.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Shows the share author's loaded avatar.
 */
class IconLoadCallback implements ImageLoadCallback {

	final ShareDetailActivity activity;

	IconLoadCallback(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// The bitmap is set as it is, whatever url it came from.
		activity.avatarView.setImageBitmap(bitmap);
	}
}
