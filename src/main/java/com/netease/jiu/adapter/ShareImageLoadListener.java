package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts the loaded avatar into the holder captured at bind time.
 */
class ShareImageLoadListener implements ImageLoadCallback {

	private static final Map<ShareViewHolder, WeakReference<ShareImageLoadListener>> LATEST =
			Collections.synchronizedMap(new WeakHashMap<ShareViewHolder, WeakReference<ShareImageLoadListener>>());

	private final ShareViewHolder holder;
	final ShareHandler handler;

	ShareImageLoadListener(ShareHandler handler, ShareViewHolder holder) {
		this.handler = handler;
		this.holder = holder;
		LATEST.put(holder, new WeakReference<ShareImageLoadListener>(this));
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// Only the listener made last for this holder may set its avatar.
		WeakReference<ShareImageLoadListener> latest = LATEST.get(holder);
		if (latest == null || latest.get() != this) {
			return;
		}
		holder.avatar.setImageBitmap(bitmap);
	}
}
