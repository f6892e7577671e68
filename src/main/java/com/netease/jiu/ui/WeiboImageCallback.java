package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Keeps the loaded share image as the thumbnail and goes on with the Weibo share.
 */
class WeiboImageCallback implements ImageLoadCallback {

	final ShareBaseActivity activity;

	WeiboImageCallback(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		// A null bitmap ends the share here, with no thumbnail, no Weibo call and no message
		// shown.
		if (bitmap != null) {
			activity.thumbBitmap = bitmap;
			activity.authorizeWeibo();
		}
	}
}
