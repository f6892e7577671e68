/*
 * Selects the right tab: it moves the highlight from the left button to the right one and sets
 * scanMode to 2, so ScanCodeFeedThread's next lookup fetches an IdenFeed.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.R;

class ScanCodeTabTwoClickListener implements View.OnClickListener {
	final ScanCodeActivity owner;

	ScanCodeTabTwoClickListener(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.productInfoButton.setBackgroundResource(R.drawable.scan_bottom_left_btn_style);
		owner.judgeButton.setBackgroundResource(R.drawable.scan_bottom_right_btn_click_style);
		owner.scanMode = 2;
	}
}
