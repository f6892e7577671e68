/*
 * Runs after the confirm delay: it takes each wheel's current item and passes the matching
 * province and city names to the selection listener, then dismisses the popup.
 */
package com.netease.jiu.view;

import android.widget.PopupWindow;

class ConfirmDelayedAction implements Runnable {
	final ConfirmClickListener parent;
	private final PopupWindow popup;

	ConfirmDelayedAction(ConfirmClickListener parent, PopupWindow popup) {
		this.parent = parent;
		this.popup = popup;
	}

	@Override
	public void run() {
		// 关闭弹出窗口
		StringBuilder areaSelectedSB = new StringBuilder();
		areaSelectedSB
				.append(parent.owner.provinces[parent.owner.provinceWheel
						.getCurrentItem()])
				.append(parent.owner.cities[parent.owner.cityWheel.getCurrentItem()]);
		// Both the listener and the city array are dereferenced, so setOnAreaSelectedListener must
		// have been called and cities must be non-null.
		parent.owner.selectionListener
				.onAreaSelected(
						parent.owner.provinces[parent.owner.provinceWheel
								.getCurrentItem()],
						parent.owner.cities[parent.owner.cityWheel.getCurrentItem()]);
		popup.dismiss();
	}
}
