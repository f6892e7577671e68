/*
 * Supplies one text cell per filter option. Each cell is built fresh with fixed colours and size,
 * and its height is worked out once, in the constructor, from the screen size and the option
 * count.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.jiu.ui.RedFilterOption;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

import java.util.List;

public class BrandTabAdapter extends BaseAdapter {
	private Context context;
	private List<RedFilterOption> brands;

	private int itemWidth;

	public BrandTabAdapter(Context context, List<RedFilterOption> brands) {
		super();
		this.context = context;
		this.brands = brands;
		computeItemWidth();
	}

	/**
	 * Divides the second screen-size value, less 100 dp, by one more than the option count. At 3
	 * px per dp, with 1080 px and 5 options, that is (1080 - 300) / 6 = 130. If the size array is
	 * not two long, itemWidth stays 0; it is not recomputed if the list changes later.
	 */
	private void computeItemWidth() {
		int[] screenSize = CommonUtils.getScreenSize(context);
		if (screenSize.length == 2) {
			itemWidth = (screenSize[1] - Utils.dpToPx(context, 100.0F)) / (brands.size() + 1);
		}
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new TextView.
		TextView view = new TextView(context);
		RedFilterOption brand = brands.get(position);
		view.setText(brand.label);
		view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		view.setTextColor(Color.parseColor("#DE4C33"));
		view.setTextSize(15);
		// itemWidth is used here as the cell height, with width matching the parent.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
		return view;
	}

}
