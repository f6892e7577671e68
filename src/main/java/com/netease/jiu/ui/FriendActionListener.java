/*
 * Load callback that, when loading completes, makes FriendActivity reload starting from its first
 * page.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class FriendActionListener implements LoadCallback {

    final FriendActivity activity;

    FriendActionListener(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.loadFirstPage();
    }

}
