/*
 * Handles a tap on one brand row: it stores that brand's id on the adapter and passes it to the
 * filter screen as a "&brandId=" query fragment.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.BrandBean;

class BrandClickListener implements View.OnClickListener {
	final SearchBrandAdapter adapter;

	private final Object item;

	BrandClickListener(SearchBrandAdapter searchBrandAdapter, Object object) {
		this.adapter = searchBrandAdapter;
		this.item = object;
	}

	@Override
	public void onClick(View v) {
		// The cast holds because SearchBrandAdapter attaches this listener only to BrandBean rows.
		BrandBean b = (BrandBean) item;
		adapter.selectedBrandId = String.valueOf(b.brandId);
		adapter.activity.returnResult("&brandId=" + adapter.selectedBrandId);
	}

}
