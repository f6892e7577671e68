/*
 * Dispatches FoundNormalActivity's load results on the UI thread. FoundNormalFeedThread sends code
 * 0 for a first-page load and FoundNormalPageFeedThread sends code 1 for a further page. Code 2
 * handles a pull refresh, and code 3 redraws the list from the adapter's current data.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class FoundNormalHandler extends Handler {

    final FoundNormalActivity activity;

    FoundNormalHandler(FoundNormalActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 0:
            activity.onRefreshDone();
            break;
        case 1:
            activity.onLoadMoreResult();
            break;
        case 2:
            activity.onPullRefreshResult();
            break;
        case 3:
            activity.adapter.notifyDataSetChanged();
            break;
        }
    }

}
