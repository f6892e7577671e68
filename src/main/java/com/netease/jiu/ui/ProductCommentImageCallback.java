/*
 * Image-load callback bound to one ProductCommentView at construction; each loaded bitmap becomes
 * that view's icon, so every comment row needs its own callback.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.ProductCommentView;

class ProductCommentImageCallback implements ImageLoadCallback {

	final AbsCommentActivity activity;

	private final ProductCommentView view;

	ProductCommentImageCallback(AbsCommentActivity activity,
			ProductCommentView view) {

		this.activity = activity;

		this.view = view;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {

		view.setIconBitmap(bitmap);
	}
}
