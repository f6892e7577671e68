/*
 * When a refresh completes, marks the activity as loading more and requests the next page for the
 * current sort type.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback2;

class SearchRedProductStatListener implements RefreshCallback2 {

    final SearchRedProductActivity activity;

    SearchRedProductStatListener(SearchRedProductActivity act) {
        activity = act;
    }

    @Override
    public void onComplete() {
        activity.loadingMore = true;
        // Sort type 1 increments page and passes "7"; type 2 increments pageSize and passes "2".
        // Other types set loadingMore but request nothing.
        switch (activity.sortType) {
        case 1:
            activity.page++;
            activity.loadProducts("7", activity.sortParam, String.valueOf(activity.page));
            break;
        case 2:
            activity.pageSize++;
            activity.loadProducts("2", activity.sortParam, String.valueOf(activity.pageSize));
            break;
        }
    }
}
