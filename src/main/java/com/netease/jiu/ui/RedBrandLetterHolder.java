/*
 * View holder that caches the letter TextView of a letter header row.
 */
package com.netease.jiu.ui;

import android.widget.TextView;

public class RedBrandLetterHolder {
  final SearchRedBrandActivity activity;
  TextView letterView;

  public RedBrandLetterHolder(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }
}
