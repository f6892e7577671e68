/*
 * When a refresh completes, it clears the products, resets paging to page 1 and reloads using a
 * code picked from sortType.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class RedProductRefreshListener implements LoadCallback {
  final SearchRedProductActivity activity;

  RedProductRefreshListener(SearchRedProductActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onComplete() {
    activity.products.clear();
    activity.loadingMore = false;
    activity.page = 1;
    activity.pageSize = 1;
    // sortType 1 loads with "7" and sortType 2 with "2"; any other value leaves the list cleared
    // without reloading.
    switch (activity.sortType) {
    case 1:
      activity.loadProducts("7", activity.sortParam, "1");
      break;
    case 2:
      activity.loadProducts("2", activity.sortParam, "1");
      break;
    }

  }
}
