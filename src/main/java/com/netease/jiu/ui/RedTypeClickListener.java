/*
 * Opens SearchRedProductActivity for one wine type. The clicked view's tag must be a
 * SearchRedType, whose typeId is sent as the string extra "winetypeId"; a null tag fails with
 * NullPointerException.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.SearchRedType;

class RedTypeClickListener implements View.OnClickListener {
	final RedDrunkery owner;

	RedTypeClickListener(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SearchRedType type = ((SearchRedType) v.getTag());
		Intent intent = new Intent(owner, SearchRedProductActivity.class);
		intent.putExtra("winetypeId", String.valueOf(type.typeId));
		owner.startActivity(intent);
	}
}
