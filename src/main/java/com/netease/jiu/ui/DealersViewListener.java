/*
 * Refresh callback for the dealers list. A pull to refresh calls the activity's loadMore, while
 * the load-more callback does nothing.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback;

class DealersViewListener implements RefreshCallback {
    final DealersActivity activity;

    DealersViewListener(DealersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore();
    }

    @Override
    public void onLoadMore() {
    }
}
