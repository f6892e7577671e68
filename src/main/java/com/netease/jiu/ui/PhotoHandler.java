package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 puts a loaded bitmap (obj) in place of the placeholder at page arg1 and redraws the
 * pager.
 */
class PhotoHandler extends Handler {

	final PhotoViewActivity activity;

	PhotoHandler(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The size check skips an index past the end of the list, so a late load cannot throw
			// here. A null bitmap keeps the placeholder.
			if (msg.obj != null && msg.arg1 < activity.bitmaps.size()) {
				activity.bitmaps.set(msg.arg1, (Bitmap) msg.obj);
				activity.pagerAdapter.notifyDataSetChanged();
			}
			// The bar is hidden for every message 0, even when no bitmap was placed.
			activity.loadingBar.setVisibility(View.GONE);
			break;
		}
	}
}
