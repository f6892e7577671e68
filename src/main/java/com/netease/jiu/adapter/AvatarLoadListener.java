package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts the loaded avatar into the holder that was current when the load started.
 */
class AvatarLoadListener implements ImageLoadCallback {

	private final FansViewHolder holder;
	final FansAdapter adapter;

	AvatarLoadListener(FansAdapter adapter, FansViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// With a recycled holder, a late load can show a previous user's avatar.
		holder.avatar.setImageBitmap(bitmap);
	}
}
