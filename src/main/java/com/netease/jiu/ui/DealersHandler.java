/*
 * Main-thread handler for the dealers list. Message 0, sent by LoadDealersThread, completes a
 * refresh, and message 2 completes a load-more; other codes are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class DealersHandler extends Handler {
    final DealersActivity activity;

    DealersHandler(DealersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.onRefreshComplete();
            break;
        case 2:
            activity.onLoadMoreComplete();
            break;
        }
    }
}
