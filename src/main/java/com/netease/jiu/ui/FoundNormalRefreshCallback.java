/*
 * Reloads the first page of FoundNormalActivity when a pull-to-refresh completes.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class FoundNormalRefreshCallback implements LoadCallback {

    final FoundNormalActivity activity;

    FoundNormalRefreshCallback(FoundNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.reloadFirstPage();
    }

}
