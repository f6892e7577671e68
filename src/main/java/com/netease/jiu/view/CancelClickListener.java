/*
 * Closes the picker popup on cancel; dismissing it also runs the popup's dismiss listener, which
 * restores the window brightness.
 */
package com.netease.jiu.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 取消按钮
 */
class CancelClickListener implements View.OnClickListener {
	final AreaPickerPopup owner;
	private final PopupWindow popup;

	CancelClickListener(AreaPickerPopup owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
