/*
 * Handles a tap on a product row's favorite area by passing the row position through a login check
 * and then to the activity's accept.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

class ProductFavoriteClickListener extends SearchTabClickListener {
	
	final ProductListAdapter adapter;

	private final int position;

	ProductFavoriteClickListener(ProductListAdapter adapter, SearchProductListActivity activity, int position) {
		super(activity);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// requireLoginForSubmit gets 1 and the position as a string; when it returns false the tap
		// does nothing more here.
		if (CommonUtils.requireLoginForSubmit(adapter.activity.activity, adapter.activity, 1, "" + position)) {
			adapter.activity.accept(new String[] {"" + position});
		}
	}

}
