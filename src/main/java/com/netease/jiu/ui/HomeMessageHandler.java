/*
 * Turns worker messages into HomeActivity UI steps on the main thread. Code 0, sent after the home
 * feed loads, calls onFeedLoaded; code 2, sent after the version check, calls showUpdateDialog;
 * other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {

    final HomeActivity activity;

    HomeMessageHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // home feed loaded
                activity.onFeedLoaded();
                break;

            case 2: // version info loaded
                activity.showUpdateDialog();
                break;

            default:
                break;
        }
    }

}
