package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Keeps the loaded share image as the thumbnail and sends the Yixin message.
 */
class YixinImageCallback implements ImageLoadCallback {

	final ShareBaseActivity activity;

	private final boolean friend;

	YixinImageCallback(ShareBaseActivity activity, boolean friend) {
		this.activity = activity;
		this.friend = friend;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// On a null bitmap nothing is sent and nothing is shown; friend goes to shareToYixin
		// unchanged.
		if (bitmap != null) {
			activity.thumbBitmap = bitmap;
			activity.shareToYixin(friend);
		}
	}
}
