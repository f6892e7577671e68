/*
 * Image-load callback bound to one ImageView of a HomeTopicView; every bitmap it receives goes
 * into that view, whatever URL it came from.
 */
package com.netease.jiu.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class HotTopicImageCallback implements ImageLoadCallback {
	final HomeTopicView owner;
	private final ImageView imageView;

	HotTopicImageCallback(HomeTopicView owner,
			ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void imageLoaded(Bitmap bmp, String url) {
		imageView.setImageBitmap(bmp);
	}
}
