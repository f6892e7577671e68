/*
 * Plain holder of a label, a position and the owning SearchProductListActivity, all set at
 * construction.
 */
package com.netease.jiu.ui;

class FilterOption {
  String label;
  int position;
  final SearchProductListActivity activity;

  public FilterOption(SearchProductListActivity a, String label, int position) {
    this.activity = a;
    this.label = label;
    this.position = position;
  }
}
