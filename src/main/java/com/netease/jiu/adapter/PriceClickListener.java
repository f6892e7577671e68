/*
 * On a tap, records the price band's id as the adapter's selection and passes a fragment such as
 * &priceId=4 (for id 4) to the activity's returnResult.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.SearchRedFilterPrice;

class PriceClickListener implements View.OnClickListener {
	final SearchRedFilterPriceAdapter adapter;

	private final SearchRedFilterPrice price;

	PriceClickListener(final SearchRedFilterPriceAdapter adapter,
			final SearchRedFilterPrice price) {
		this.adapter = adapter;
		this.price = price;
	}

	@Override
	public void onClick(final View v) {
		adapter.selectedId = String.valueOf(price.id);
		adapter.activity
				.returnResult("&priceId=" + adapter.selectedId);
	}
}
