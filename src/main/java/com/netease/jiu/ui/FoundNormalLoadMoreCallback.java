/*
 * Starts the next-page load of FoundNormalActivity when the list's load-more action completes.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback2;

class FoundNormalLoadMoreCallback implements RefreshCallback2 {

    final FoundNormalActivity activity;

    FoundNormalLoadMoreCallback(FoundNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.loadOtherFeed();
    }

}
