package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * A fragment of the square starts a first-page load (11) and finishes it (12); the host shows
 * and dismisses its loading indicator.
 */
class FoundFragmentHandler extends Handler {

    final FoundFragmentActivity activity;

    FoundFragmentHandler(FoundFragmentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 11:
            activity.showHomeFragment();
            break;
        case 12:
            activity.showFoundFragment();
            break;
        }
    }

}
