/*
 * Selects the left tab: it highlights that button, resets the right one and sets scanMode to 1, so
 * ScanCodeFeedThread's next lookup fetches a ScanCodeFeed.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.R;

class ScanCodeTabOneClickListener implements View.OnClickListener {
	final ScanCodeActivity owner;

	ScanCodeTabOneClickListener(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.productInfoButton.setBackgroundResource(R.drawable.scan_bottom_left_btn_click_style);
		owner.judgeButton.setBackgroundResource(R.drawable.scan_bottom_right_btn_style);
		owner.scanMode = 1;
	}
}
