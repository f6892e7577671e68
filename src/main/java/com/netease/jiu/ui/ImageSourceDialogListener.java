package com.netease.jiu.ui;

import android.content.DialogInterface;

/**
 * Item 0 of the image source dialog opens the camera, any other item the photo picker.
 */
class ImageSourceDialogListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;

	ImageSourceDialogListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The camera must stay item 0; reordering the dialog items would swap the actions.
		if (which == 0) {
			activity.takeCamera();
		} else {
			activity.pickPhoto();
		}
	}
}
