/*
 * Reloads the first page of FansActivity when a refresh completes.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class FansRefreshCallback implements LoadCallback {

    final FansActivity activity;

    FansRefreshCallback(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.reloadFirstPage();
    }

}
