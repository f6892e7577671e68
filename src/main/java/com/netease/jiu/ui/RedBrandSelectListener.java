package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Index tap scrolls the brand list to the letter row of the chosen index entry, past the list's
 * header row.
 */
class RedBrandSelectListener implements AdapterView.OnItemClickListener {
  final SearchRedBrandActivity activity;

  RedBrandSelectListener(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    activity.brandListView.setSelection(((RedBrandFilterOption) activity.indexEntries.get(position)).position + activity.brandListView.getHeaderViewsCount());

  }

}
