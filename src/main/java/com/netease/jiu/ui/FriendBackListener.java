/*
 * Refresh callback that, when triggered, asks FriendActivity to load the next page of results.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback2;

class FriendBackListener implements RefreshCallback2 {

    final FriendActivity activity;

    FriendBackListener(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.loadNextPage();
    }

}
