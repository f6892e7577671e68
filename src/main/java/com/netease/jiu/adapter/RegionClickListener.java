/*
 * On a tap, records the region's id as the adapter's selection and returns both the parent country
 * and the region to the activity. For example, countryId 3 with region id 17 yields
 * &countryId=3&provinceId=17.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.SearchRedFilterRegions;

class RegionClickListener implements View.OnClickListener {
	final SearchRedFilterCountryAdapter adapter;

	private final SearchRedFilterRegions regions;

	private final Integer countryId;

	RegionClickListener(final SearchRedFilterCountryAdapter adapter,
			final SearchRedFilterRegions regions, final Integer countryId) {
		this.adapter = adapter;
		this.regions = regions;
		this.countryId = countryId;
	}

	@Override
	public void onClick(final View v) {
		adapter.selectedRegionId = String.valueOf(regions.id);
		final StringBuilder sb = new StringBuilder();
		sb.append("&countryId=").append(countryId);
		sb.append("&provinceId=").append(adapter.selectedRegionId);
		adapter.activity.returnResult(sb.toString());
	}
}
