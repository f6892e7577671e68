/*
 * Index entry for the red-brand list: a label, plus the list position that a tap on it scrolls to.
 */
package com.netease.jiu.ui;

public class RedBrandFilterOption {
  final SearchRedBrandActivity activity;
  String label;
  int position;

  public RedBrandFilterOption(SearchRedBrandActivity mActivity, String label,
      int position) {
    activity = mActivity;
    this.label = label;
    this.position = position;
  }
}
