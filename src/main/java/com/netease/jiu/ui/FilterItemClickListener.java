package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on the side letter index scrolls the product list to the first row of that letter.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
  final FilterListAdapter adapter;

  FilterItemClickListener(FilterListAdapter a) {
    this.adapter = a;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The clicked index position maps to a brandIndexEntries element whose position is its letter's
    // index in the brand list; productList's header row comes before it.
    adapter.activity.productList.setSelection(adapter.activity.brandIndexEntries.get(position).position + adapter.activity.productList.getHeaderViewsCount());
  }
}
