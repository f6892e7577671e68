/*
 * Image-load callback that puts each loaded bitmap into the owning HomeShareView's shareImage,
 * whatever URL it came from.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

class HomeShareImageCallback implements ImageLoadCallback {
	final HomeShareView owner;

	HomeShareImageCallback(HomeShareView owner) {
		this.owner = owner;
	}

	@Override
	public void imageLoaded(Bitmap bmp, String url) {
		owner.shareImage.setImageBitmap(bmp);
	}
}
