/*
 * Handles the picture-source dialog of the no-product report. Choice 0 opens the camera for the
 * image slot index, and any other choice opens the image picker with the given request code.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class ScanNoProductDialogListener implements DialogInterface.OnClickListener {
	
	final ScanNoProductActivity activity;

	private final int index;

	private final int code;

	ScanNoProductDialogListener(ScanNoProductActivity activity, int index, int code) {
		this.activity = activity;
		this.index = index;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			ScanNoProductActivity.openCamera(activity, index);
		} else {
			activity.pickImage(code);
		}
	}

}
