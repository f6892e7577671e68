package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.R;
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
		holder.avatar.setTag(R.id.fans_icon, this);
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// With a recycled holder, only the listener made last for it may set its avatar.
		if (holder.avatar.getTag(R.id.fans_icon) != this) {
			return;
		}
		holder.avatar.setImageBitmap(bitmap);
	}
}
