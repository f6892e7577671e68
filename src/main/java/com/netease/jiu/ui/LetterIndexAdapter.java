/*
 * Supplies the side letter index of the brand search screen from the activity's shared
 * indexEntries list, with one fixed-height TextView per letter. Each entry also holds the
 * brandItems position that a tap can jump to.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

class LetterIndexAdapter extends BaseAdapter {
	
	final SearchBrandActivity activity;

	LetterIndexAdapter(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.indexEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.indexEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call instead of reusing convertView.
		TextView text = new TextView(activity.activity);
		text.setText(activity.indexEntries.get(position).letter);
		text.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent)); 
		text.setTextColor(Color.parseColor("#DE4C33"));
		text.setTextSize(15);
		// Each row spans the full width and takes the activity's itemHeight, so all letters get
		// the same height.
		text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, activity.itemHeight)); 
		return text;
	}

}
