/*
 * Receives a loaded brand logo and sets it on the row ImageView captured when the request was
 * made.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class BrandLogoImageCallback implements ImageLoadCallback {
	
	final BrandListAdapter adapter;

	private final ImageView logoView;

	BrandLogoImageCallback(BrandListAdapter adapter, ImageView logoView) {
		this.adapter = adapter;
		this.logoView = logoView;
	}

	@Override
	public void imageLoaded(Bitmap bm, String url) {
		logoView.setImageBitmap(bm);
	}

}
