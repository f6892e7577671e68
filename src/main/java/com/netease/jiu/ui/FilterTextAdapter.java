/*
 * Adapter for the side letter index of the product filter, reading brandIndexEntries from the
 * activity reached through the owning FilterListAdapter. Each row is a TextView showing an entry's
 * label in colour #DE4C33 at size 15 on a transparent background.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FilterTextAdapter extends BaseAdapter {
  final FilterListAdapter adapter;

  FilterTextAdapter(FilterListAdapter a) {
    this.adapter = a;
  }

  @Override
  public int getCount() {
    return adapter.activity.brandIndexEntries.size();
  }

  @Override
  public Object getItem(int position) {
    return adapter.activity.brandIndexEntries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // A new TextView is built on every call, and the recycled view argument is not reused.
    TextView textView = new TextView(adapter.activity.activity);
    textView.setText(adapter.activity.brandIndexEntries.get(position).label);

    textView.setBackgroundColor(adapter.activity.getResources().getColor(
        android.R.color.transparent));
    textView.setTextColor(Color.parseColor("#DE4C33"));
    textView.setTextSize(15);
    return textView;
  }

}
