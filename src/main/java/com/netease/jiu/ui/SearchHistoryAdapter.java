/*
 * Lists the search history entries held in owner.owner.historyList, so replacing that list and
 * calling notifyDataSetChanged refreshes the rows. Each row is a black 15sp text view built from
 * the platform's simple_expandable_list_item_1 layout, and each item id is simply its position.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SearchHistoryAdapter extends BaseAdapter {
	final ScanCodeHandSearchTouchListener owner;

	SearchHistoryAdapter(ScanCodeHandSearchTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.owner.historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.owner.historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) owner.owner.inflater.inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		view.setText(owner.owner.historyList.get(position));
		view.setTextColor(Color.parseColor("black"));
		view.setTextSize(15);
		return view;
	}
}
