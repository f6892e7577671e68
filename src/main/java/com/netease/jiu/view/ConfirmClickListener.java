/*
 * Handles the confirm button by posting a ConfirmDelayedAction to the picker's handler, to run 400
 * milliseconds later.
 */
package com.netease.jiu.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 确定按钮
 */
class ConfirmClickListener implements View.OnClickListener {
	final AreaPickerPopup owner;
	private final PopupWindow popup;

	ConfirmClickListener(AreaPickerPopup owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		owner.handler
				.postDelayed(new ConfirmDelayedAction(this, popup), 400);
	}
}
