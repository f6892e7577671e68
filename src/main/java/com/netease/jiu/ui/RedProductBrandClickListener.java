/*
 * Opens SearchRedProductActivity for the brand captured at construction.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.BrandBean;

class RedProductBrandClickListener implements View.OnClickListener {
	
	final SearchActivity activity;

	private final BrandBean brand;

	RedProductBrandClickListener(SearchActivity activity, BrandBean brand) {
		this.activity = activity;
		this.brand = brand;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, SearchRedProductActivity.class);
		// The id is sent as a string under "brandId", the same way as in the other brand click
		// listeners.
		intent.putExtra("brandId", String.valueOf(brand.brandId));
		activity.startActivity(intent);
	}

}
