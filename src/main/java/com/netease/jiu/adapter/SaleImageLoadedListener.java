/*
 * Receives a sale image bitmap from ImageLoader2 and sets it, as a BitmapDrawable using the
 * adapter context's resources, on the ImageView captured when the load was requested.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class SaleImageLoadedListener implements ImageLoadCallback {
	final SaleListAdapter adapter;

	private final ImageView imageView;

	SaleImageLoadedListener(final SaleListAdapter adapter,
			final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(final Bitmap bitmap, final String imageUrl) {
		imageView.setImageDrawable(new BitmapDrawable(adapter.context
				.getResources(), bitmap));
	}
}
