/*
 * Handles ShareActivity messages on the handler's thread. Code 0 calls shareToWeibo, and any other
 * code is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class ShareMessageHandler extends Handler {

    final ShareActivity activity;

    ShareMessageHandler(ShareActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.shareToWeibo();
            break;
        }
    }
}
