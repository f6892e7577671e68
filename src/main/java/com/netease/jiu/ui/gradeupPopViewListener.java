package com.netease.jiu.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The confirm button of the level-up popup: closes the popup.
 */
class gradeupPopViewListener implements View.OnClickListener {

	final MyActivity activity;

	private final PopupWindow popupWindow;

	gradeupPopViewListener(MyActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// The click only closes the popup; nothing in the activity changes.
		popupWindow.dismiss();
	}
}
