package com.netease.jiu.view;

import kankan.wheel.widget.WheelView;

/**
 * Ignores city wheel events. The city is read only on confirm.
 */
class CityWheelListener implements kankan.wheel.widget.d {
	final AreaPickerPopup owner;

	CityWheelListener(AreaPickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void a(WheelView wheel) {
	}

	@Override
	public void b(WheelView wheel) {
	}
}
