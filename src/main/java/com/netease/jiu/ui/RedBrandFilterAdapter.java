/*
 * Adapter for the letter index beside the red-brand list, reading the activity's indexEntries as
 * RedBrandFilterOption items. Each row is a new TextView showing the label in colour #DE4C33 at
 * size 15 on a transparent background.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class RedBrandFilterAdapter extends BaseAdapter {

  final SearchRedBrandActivity activity;

  public RedBrandFilterAdapter(SearchRedBrandActivity mActivity) {
    activity = mActivity;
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
  public View getView(int position, View view, ViewGroup parent) {
    TextView textView = new TextView(activity);
    textView.setText(((RedBrandFilterOption) activity.indexEntries.get(position)).label);

    textView.setBackgroundColor(activity.getResources().getColor(
        android.R.color.transparent));
    textView.setTextColor(Color.parseColor("#DE4C33"));
    textView.setTextSize(15);
    // Each row is full width and exactly itemHeight tall, so the activity sets the height of every
    // index row.
    textView.setLayoutParams(new AbsListView.LayoutParams(
        AbsListView.LayoutParams.MATCH_PARENT, activity.itemHeight));
    return textView;
  }
}
