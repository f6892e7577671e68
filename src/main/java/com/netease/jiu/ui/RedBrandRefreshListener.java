/*
 * Load callback that reloads the brand list through the activity's loadBrands when a refresh
 * completes.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class RedBrandRefreshListener implements LoadCallback {
  final SearchRedBrandActivity activity;

  RedBrandRefreshListener(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onComplete() {
    activity.loadBrands();

  }
}
