/*
 * Holds a label and a list position for the red filter screen, together with its owning activity.
 */
package com.netease.jiu.ui;

public class RedFilterOption {
  final SearchRedFilterActivity activity;

  public RedFilterOption(SearchRedFilterActivity mActivity, String label,
      int position) {
    activity = mActivity;
    this.label = label;
    this.position = position;
  }

  public String label;
  public int position;

}
