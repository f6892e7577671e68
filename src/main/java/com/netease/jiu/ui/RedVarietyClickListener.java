/*
 * Opens SearchRedProductActivity for one grape variety. The clicked view's tag must be a
 * SearchRedVariety, whose id is sent as the string extra "grapeId"; a null tag fails with
 * NullPointerException.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.SearchRedVariety;

class RedVarietyClickListener implements View.OnClickListener {
	final RedDrunkery owner;

	RedVarietyClickListener(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SearchRedVariety type = ((SearchRedVariety) v.getTag());
		Intent intent = new Intent(owner, SearchRedProductActivity.class);
		intent.putExtra("grapeId", String.valueOf(type.id));
		owner.startActivity(intent);
	}
}
