/*
 * Delivers a loaded avatar bitmap to a share row only while the avatar is still tagged with this
 * listener. If the row is rebound to another share before the first load ends, the late bitmap is
 * dropped.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;

class ShareImageLoadListener implements ImageLoadCallback {

	private final ShareViewHolder holder;
	final ShareHandler handler;

	ShareImageLoadListener(ShareHandler handler, ShareViewHolder holder) {
		this.handler = handler;
		this.holder = holder;
		holder.avatar.setTag(R.id.share_icon, this);
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// Only the listener made last for this holder may set its avatar.
		if (holder.avatar.getTag(R.id.share_icon) != this) {
			return;
		}
		holder.avatar.setImageBitmap(bitmap);
	}
}
