/*
 * Scroll listener for the city wheel that does nothing; the chosen city is read from the wheel
 * only on confirm.
 */
package com.netease.jiu.view;

import kankan.wheel.widget.WheelView;

class CityWheelListener implements kankan.wheel.widget.OnWheelScrollListener {
	final AreaPickerPopup owner;

	CityWheelListener(AreaPickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
	}
}
