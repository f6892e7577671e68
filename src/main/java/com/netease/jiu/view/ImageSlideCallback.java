/*
 * Image-load callback for one ImageView of an ImageSlide. A null view is skipped; otherwise the
 * loaded bitmap is set, whatever its URL.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class ImageSlideCallback implements ImageLoadCallback {
	final ImageSlide owner;
	private final ImageView imageView;

	ImageSlideCallback(ImageSlide owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bmp, String url) {
		if (imageView != null) {
			imageView.setImageBitmap(bmp);
		}
	}
}
