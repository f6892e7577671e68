/*
 * Opens the product list for a brand when a brand row in the search-brand list is tapped; letter
 * rows are ignored because only BrandBean items start anything.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.data.BrandBean;

import java.util.HashMap;
import java.util.Map;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchBrandActivity activity;

	BrandItemClickListener(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has one header row before the items, so tapped position 1 maps to brandItems
		// index 0.
		Object obj = activity.brandItems.get(position - 1);
		if (obj instanceof BrandBean) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("brandId", String.valueOf(((BrandBean)obj).brandId));
			Intent intent = new Intent(activity.activity, SearchProductListActivity.class);
			// Each map entry is copied into the intent as a string extra; here that is only
			// brandId.
			for (Map.Entry<String, String> each : params.entrySet()) {
				intent.putExtra(each.getKey(), each.getValue());
			}
			activity.startActivity(intent);
		}
	}

}
