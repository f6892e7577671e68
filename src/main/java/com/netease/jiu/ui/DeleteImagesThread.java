package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.AppState;
import com.netease.jiu.util.BitmapUtils;
import com.netease.jiu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the images of the delete list (AppState.selectedItems) off the UI thread, each to at
 * most the screen width, and hands each to the handler with message 0.
 */
class DeleteImagesThread extends Thread {

	final PhotoViewActivity activity;

	private final List<String> paths;

	private final int maxSize;

	DeleteImagesThread(PhotoViewActivity activity) {
		this.activity = activity;
		// A copy, so removals from selectedItems during decoding do not shift this loop.
		this.paths = new ArrayList<String>(AppState.selectedItems);
		// Read on the creating thread, before the thread starts.
		this.maxSize = CommonUtils.getScreenWidth(activity);
	}

	@Override
	public void run() {
		for (int i = 0; i < paths.size(); i++) {
			Bitmap bitmap = BitmapUtils.decodeSampledBitmap(paths.get(i), maxSize);
			// arg1 carries the index in the copied list so the handler can place each bitmap;
			// messages arrive in list order.
			activity.handler.sendMessage(activity.handler.obtainMessage(0, i, 0, bitmap));
		}
	}
}
