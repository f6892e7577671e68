/*
 * Opens SearchRedProductActivity for one place. The clicked view's tag must be a SearchRedPlace,
 * whose id is sent as the string extra "countryId"; a null tag fails with NullPointerException.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.SearchRedPlace;

class RedPlaceClickListener implements View.OnClickListener {
	final RedDrunkery owner;

	RedPlaceClickListener(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SearchRedPlace place = ((SearchRedPlace) v.getTag());
		Intent intent = new Intent(owner,
				SearchRedProductActivity.class);
		intent.putExtra("countryId", String.valueOf(place.id));
		owner.startActivity(intent);
	}
}
