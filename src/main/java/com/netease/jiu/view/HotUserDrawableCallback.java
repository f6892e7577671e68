/*
 * Image-load callback that wraps each loaded bitmap in a BitmapDrawable, built with the owning
 * view's resources, and sets it on that view's icon.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class HotUserDrawableCallback implements ImageLoadCallback {
	final HomeHotUserView owner;

	HotUserDrawableCallback(HomeHotUserView owner) {
		this.owner = owner;
	}

	@Override
	public void imageLoaded(Bitmap bmp, String url) {
		owner.icon.setImageDrawable(new BitmapDrawable(owner.getResources(),
				bmp));
	}
}
