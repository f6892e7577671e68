/*
 * Confirms a deletion in ImageViewActivity: closes the dialog, flags the activity as changed, then
 * either finishes it or moves to a remaining image.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.util.AppState;

class ImageViewDeleteDialogListener implements DialogInterface.OnClickListener {

	final ImageViewActivity activity;

	ImageViewDeleteDialogListener(ImageViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		if (activity.mode == activity.modeAlbum) {
			// Album mode only: drops the current entry from the shared keyword list and resyncs
			// count with the list size.
			AppState.keywords.remove(activity.index);

			activity.count = AppState.keywords.size();
		}

		activity.deleted = 1;

		if (activity.count == 0) {
			activity.finishWithResult();
		} else {
			// Clamps to the last image when the removed one was last, e.g. deleting index 2 of 3
			// leaves count 2 and index 1.
			if (activity.index >= activity.count) {
				activity.index = activity.count - 1;
			}

			activity.updateTitle();

			if (activity.mode == activity.modeAlbum) {
				activity.loader.displayImage(AppState.keywords.get(activity.index),
						new ImageViewDeleteLoadCallback(this));
			}
		}
	}
}
