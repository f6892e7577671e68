/*
 * Routes SetupActivity's worker-thread messages onto the handler's thread: 1 runs onLogoutResult,
 * 2 showVersionResult, 3 updateCacheSize and 4 updateSwitches. Other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class SetupMessageHandler extends Handler {

    final SetupActivity activity;

    SetupMessageHandler(SetupActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.onLogoutResult();
            break;
        case 2:
            activity.showVersionResult();
            break;
        case 3:
            activity.updateCacheSize();
            break;
        case 4:
            activity.updateSwitches();
            break;
        }
    }
}
