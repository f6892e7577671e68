/*
 * Opens SearchRedProductActivity for one price band. The clicked view's tag must be a
 * SearchRedPrice, whose id is sent as the string extra "priceId"; a null tag fails with
 * NullPointerException.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.SearchRedPrice;

class RedPriceClickListener implements View.OnClickListener {
	final RedDrunkery owner;

	RedPriceClickListener(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SearchRedPrice price = ((SearchRedPrice) v.getTag());
		Intent intent = new Intent(owner,
				SearchRedProductActivity.class);
		intent.putExtra("priceId", String.valueOf(price.id));
		owner.startActivity(intent);
	}
}
