/*
 * Image-load callback bound to one round avatar view of a HomeHotUserView; every bitmap it
 * receives goes into that view, whatever URL it came from.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

class HotUserAvatarCallback implements ImageLoadCallback {
	final HomeHotUserView owner;
	private final RoundImageView avatarView;

	HotUserAvatarCallback(HomeHotUserView owner, RoundImageView avatarView) {
		this.owner = owner;
		this.avatarView = avatarView;
	}

	@Override
	public void imageLoaded(Bitmap bmp, String url) {
		avatarView.setImageBitmap(bmp);
	}
}
