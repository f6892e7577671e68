package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the barcode scanner from the scan button of the tab bar.
 */
class ScanButtonClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	ScanButtonClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a new scanner activity, with no extras passed.
		Intent intent = new Intent(activity, ScanCodeActivity.class);
		activity.startActivity(intent);
	}
}
