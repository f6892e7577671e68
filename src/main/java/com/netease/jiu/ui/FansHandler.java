/*
 * Drives the FansActivity list from messages: showing or hiding progress, refreshing the list, and
 * reporting the end of a load. FansFeedThread sends code 1 when a fetch finishes.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class FansHandler extends Handler {

    final FansActivity activity;

    FansHandler(FansActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 3:
            // The message text is cleared before the indicator appears, so an earlier notice does
            // not stay on screen during the new load.
            activity.showMessage("");
            activity.showProgress();
            break;
        case 1:
            activity.hideProgress();
            activity.refreshList();
            break;
        case 0:
            activity.onLoadNothing();
            break;
        case 2:
            activity.onLoadMoreFinished();
            break;
        case 4:
            activity.hideProgress();
            break;
        }
    }

}
