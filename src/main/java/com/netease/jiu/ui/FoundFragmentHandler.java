package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Switches between the home fragment (11) and the found fragment (12).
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
