/*
 * Runs on the thread that owns it and turns message 0 into activity.onFeedLoaded(). Every other
 * message code is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class DiscoverHandler extends Handler {

    final DiscoverActivity activity;

    DiscoverHandler(DiscoverActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            activity.onFeedLoaded();
            break;
        }
    }
}
