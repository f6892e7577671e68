package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts the loaded avatar into the holder captured at bind time.
 */
class ShareImageLoadListener implements ImageLoadCallback {

	private final ShareViewHolder holder;
	final ShareHandler handler;

	ShareImageLoadListener(ShareHandler handler, ShareViewHolder holder) {
		this.handler = handler;
		this.holder = holder;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// With a recycled row a late image can land on a different share.
		holder.avatar.setImageBitmap(bitmap);
	}
}
