/*
 * Sets the picker's activity window back to full opacity when the popup closes, undoing the 0.3
 * alpha set in createPopupWindow.
 */
package com.netease.jiu.view;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final AreaPickerPopup owner;

	PopupDismissListener(AreaPickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		// 隐藏时虚化效果消失
		WindowManager.LayoutParams lp = owner.activity.getWindow()
				.getAttributes();
		lp.alpha = 1f;
		owner.activity.getWindow().setAttributes(lp);
	}
}
