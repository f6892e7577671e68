/*
 * When the province wheel stops, reloads the cities for the chosen province and gives the city
 * wheel a new adapter over them.
 */
package com.netease.jiu.view;

import kankan.wheel.widget.WheelView;

class ProvinceWheelListener implements kankan.wheel.widget.OnWheelScrollListener {
	final AreaPickerPopup owner;

	ProvinceWheelListener(AreaPickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int provinceIndex = wheel.getCurrentItem();
		String currentProvince = owner.provinces[provinceIndex];
		owner.loadCities(currentProvince);
		owner.cityAdapter = new WheelTextAdapter(owner, owner.activity,
				owner.cities, 0);
		owner.cityWheel.setViewAdapter(owner.cityAdapter);

		// Going back to the first item keeps the city index inside the new, possibly shorter,
		// list.
		owner.cityWheel.setCurrentItem(0);

	}

}
