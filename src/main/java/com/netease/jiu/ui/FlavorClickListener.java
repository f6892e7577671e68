package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.FlavorBean;

/**
 * Opens the product search filtered by the flavor stored in the tapped view's tag.
 */
class FlavorClickListener implements View.OnClickListener {
	final WhiteDrunkery activity;

	FlavorClickListener(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each flavor view must carry its FlavorBean as its tag, or this cast fails.
		FlavorBean flavor = (FlavorBean) v.getTag();
		Intent intent = new Intent(activity, SearchProductListActivity.class);
		// The id goes as a string extra named flavorId.
		intent.putExtra("flavorId", String.valueOf(flavor.flavorId));
		activity.startActivity(intent);
	}
}
