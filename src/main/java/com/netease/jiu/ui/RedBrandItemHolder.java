/*
 * View holder that caches the name TextView of a brand row.
 */
package com.netease.jiu.ui;

import android.widget.TextView;

public class RedBrandItemHolder {
  final SearchRedBrandActivity activity;
  TextView nameView;

  public RedBrandItemHolder(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

}
