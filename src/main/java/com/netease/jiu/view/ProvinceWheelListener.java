package com.netease.jiu.view;

import kankan.wheel.widget.WheelView;

/**
 * Resets the city wheel to the first city of the newly chosen province.
 */
class ProvinceWheelListener implements kankan.wheel.widget.d {
	final AreaPickerPopup owner;

	ProvinceWheelListener(AreaPickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void a(WheelView wheel) {

	}

	@Override
	public void b(WheelView wheel) {
		int provinceIndex = wheel.d();
		String currentProvince = owner.provinces[provinceIndex];
		owner.loadCities(currentProvince);
		owner.cityAdapter = new WheelTextAdapter(owner, owner.activity,
				owner.cities, 0);
		owner.cityWheel.a(owner.cityAdapter);

		owner.cityWheel.b(0);

	}

}
