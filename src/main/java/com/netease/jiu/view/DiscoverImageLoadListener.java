/*
 * Image-load callback that shows the loaded bitmap in the recommend view's imageView; the fileName
 * argument is not used.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

class DiscoverImageLoadListener implements ImageLoadCallback {

	final DiscoverRecommendView recommendView;

	DiscoverImageLoadListener(final DiscoverRecommendView recommendView) {
		this.recommendView = recommendView;
	}

	public void imageLoaded(Bitmap bitmap, String fileName) {
		recommendView.imageView.setImageBitmap(bitmap);
	}
}
