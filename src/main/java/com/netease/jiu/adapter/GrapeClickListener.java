/*
 * On a tap, records the grape's id as the adapter's selection and passes a fragment such as
 * &grapeId=12 (for id 12) to the owning activity's returnResult.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.SearchRedFilterGrape;

class GrapeClickListener implements View.OnClickListener {
	final SearchRedFilterGrapeAdapter adapter;

	private final SearchRedFilterGrape grape;

	GrapeClickListener(final SearchRedFilterGrapeAdapter adapter,
			final SearchRedFilterGrape grape) {
		this.adapter = adapter;
		this.grape = grape;
	}

	@Override
	public void onClick(final View v) {
		adapter.selectedId = String.valueOf(grape.id);
		adapter.activity
				.returnResult("&grapeId=" + adapter.selectedId);
	}
}
