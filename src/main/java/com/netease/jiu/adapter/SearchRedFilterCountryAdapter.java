/*
 * Shows each country as a row with its name and a foldable panel of region cells, built fresh on
 * every getView. The open rows are kept in expandedPositions, which CountryToggleListener writes
 * and getView reads, so an open row stays open after the list rebuilds it. Tapping a region cell
 * makes a RegionClickListener send its result to SearchRedFilterActivity.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedFilterCountry;
import com.netease.jiu.data.SearchRedFilterRegions;
import com.netease.jiu.ui.SearchRedFilterActivity;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.SearchIndexItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 葡萄酒产地搜索
 * 
 * @category 筛选搜索
 * 
 */
public class SearchRedFilterCountryAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<SearchRedFilterCountry> countries;

	SearchRedFilterActivity activity;

	/**
	 * Row positions whose region panel is open, held as Integers and removed by value when a row
	 * closes.
	 */
	ArrayList<Integer> expandedPositions = new ArrayList<Integer>();

	/**
	 * Id of the last region tapped, written by RegionClickListener; empty until then.
	 */
	String selectedRegionId = "";

	public SearchRedFilterCountryAdapter(
			final List<SearchRedFilterCountry> countries,
			final SearchRedFilterActivity activity) {
		this.activity = activity;
		this.countries = countries;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Fills subLayout with at most six region cells in rows of three, so any regions past the
	 * sixth get no cell.
	 */
	private void addRegionItems(final LinearLayout subLayout,
			final List<SearchRedFilterRegions> regions, final Integer countryId) {
		int size = regions.size();
		if (size > 6)
			size = 6;
		// 添加多个LinearLayout
		LinearLayout ll = null;
		for (int idx = 0; idx < size; idx++) {
			if (idx % 3 == 0) {
				// loop at 0, 3
				// add new line
				ll = new LinearLayout(activity);
				ll.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// The first row (starting at idx 0) gets a 10 dp bottom margin to space it from
				// the second. The second row, starting at idx 3, is the last possible row and gets
				// none.
				if (idx != 3)
					lllp.bottomMargin = Utils.dpToPx(activity, 10.0F);
				ll.setLayoutParams(lllp);
				// 添加到父布局
				subLayout.addView(ll);
			}

			final SearchRedFilterRegions region = regions.get(idx);
			final SearchIndexItemView siv = new SearchIndexItemView(activity);
			siv.setItem(region);
			siv.setOnClickListener(new RegionClickListener(this, region, countryId));
			// Three cells share the screen width minus 40 dp. With a 1080 px screen and 40 dp
			// taken as 120 px, each cell is (1080 − 120) / 3 = 320 px.
			final int width = (CommonUtils.getScreenWidth((Context) activity) - Utils.dpToPx(
					activity, 40)) / 3;
			LinearLayout.LayoutParams sivLP = new LinearLayout.LayoutParams(width,
					LayoutParams.WRAP_CONTENT);
			// Every cell except the last one added gets a 10 dp right margin.
			if (idx < size - 1)
				sivLP.rightMargin = Utils.dpToPx(activity, 10.0F);
			siv.setLayoutParams(sivLP);
			siv.setItemText(region.name);
			ll.addView(siv);
		}
	}

	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SearchRedFilterCountry country = countries.get(position);
		// R.layout.search_filter_type_item
		View countryItem = inflater.inflate(R.layout.search_filter_type_item,
				null);
		RelativeLayout country_item = (RelativeLayout) countryItem
				.findViewById(R.id.type_item);
		TextView country_text = (TextView) countryItem
				.findViewById(R.id.type_text);
		ImageView country_arrow = (ImageView) countryItem
				.findViewById(R.id.type_arrow);
		LinearLayout country_sub = (LinearLayout) countryItem
				.findViewById(R.id.type_sub);
		country_text.setText(country.name);
		// Regions go into a freshly inflated panel on each call, so cells never pile up from an
		// earlier bind.
		addRegionItems(country_sub, country.regions, country.countryId);
		// Restores the open state from expandedPositions, because the view that was toggled is
		// discarded on the next bind.
		if(expandedPositions.contains(position)){
			country_sub.setVisibility(View.VISIBLE);
		}else{
			country_sub.setVisibility(View.GONE);
		}
		country_item.setOnClickListener(new CountryToggleListener(this, country_sub,
				country_arrow, position));

		return countryItem;
	}
}
