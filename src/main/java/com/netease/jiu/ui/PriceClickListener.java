package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.PriceBean;

/**
 * Opens the product search filtered by the price stored in the tapped view's tag.
 */
class PriceClickListener implements View.OnClickListener {
	final WhiteDrunkery activity;

	PriceClickListener(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a PriceBean. Any other tag throws ClassCastException, and a missing one
		// throws on priceId.
		PriceBean price = (PriceBean) v.getTag();
		Intent intent = new Intent(activity, SearchProductListActivity.class);
		intent.putExtra("priceId", String.valueOf(price.priceId));
		activity.startActivity(intent);
	}
}
