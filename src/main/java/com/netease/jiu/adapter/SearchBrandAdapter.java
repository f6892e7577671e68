/*
 * Shows a mixed list in which String items are letter headers and BrandBean items are brand rows,
 * each with its own layout and holder. A tap on a brand row goes through BrandClickListener, which
 * sets selectedBrandId here and returns it to SearchRedFilterActivity.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.ui.SearchRedFilterActivity;

import java.util.List;

public class SearchBrandAdapter extends BaseAdapter {
	SearchRedFilterActivity activity;
	private List<Object> items;

	/**
	 * Starts empty and is written only by BrandClickListener.
	 */
	String selectedBrandId = "";

	public SearchBrandAdapter(SearchRedFilterActivity activity, List<Object> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		View view = null;
		if (item instanceof String) { // 字母
			BrandLetterViewHolder h = null;
			// The tag type is checked because getViewTypeCount is not overridden, so a recycled
			// view may be a brand row and must not be reused for a header.
			if (convertView == null || !(convertView.getTag() instanceof BrandLetterViewHolder)) {
				// Inflating with the parent but without attaching gives the row its parent's
				// layout params.
				view = LayoutInflater.from(activity).inflate(R.layout.search_brand_view, parent, false);
				h = new BrandLetterViewHolder(this);
				h.letterView = (TextView) view.findViewById(R.id.search_brand_item_letter);
				view.setTag(h);
			} else {
				view = convertView;
				h = (BrandLetterViewHolder) view.getTag();
			}
			h.letterView.setText((String) item);
		} else if (item instanceof BrandBean) { // 品牌
			RedBrandViewHolder b = null;
			// The same check keeps a recycled header view from being bound as a brand row.
			if (convertView == null || !(convertView.getTag() instanceof RedBrandViewHolder)) {
				view = LayoutInflater.from(activity).inflate(R.layout.search_red_brand_item, parent, false);
				b = new RedBrandViewHolder(this);

				TextView nameView = (TextView) view.findViewById(R.id.search_brand_item_name);
				LinearLayout brandlayout = (LinearLayout) view.findViewById(R.id.brand_item);

				b.nameView = nameView;
				b.brandLayout = brandlayout;

				view.setTag(b);
			} else {
				view = convertView;
				b = (RedBrandViewHolder) view.getTag();
			}
			b.nameView.setText(((BrandBean) item).name);

			// A new listener on every bind ensures that a recycled row reports the brand it now
			// shows.
			b.brandLayout.setOnClickListener(new BrandClickListener(this, item));
		}
		return view;
	}

}
