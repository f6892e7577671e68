/*
 * Turns codes posted by loader threads into fragment callbacks on the thread that built it: 0 for
 * the first page, 1 for the next page, 2 for a refresh, and 3 to redraw the existing adapter; any
 * other code is ignored.
 */
package com.netease.jiu.found;

import android.os.Handler;
import android.os.Message;

class FoundAttentionHandler extends Handler {
    final FoundAttentionFragment fragment;

    FoundAttentionHandler(FoundAttentionFragment target) {
        super();
        this.fragment = target;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            fragment.onFirstPageLoaded();
            break;
        case 1:
            fragment.onMoreLoaded();
            break;
        case 2:
            fragment.onRefreshed();
            break;
        case 3:
            // Code 3 needs an adapter to exist already, which means setupAdapter must have run at
            // least once.
            fragment.adapter.notifyDataSetChanged();
            break;
        }
    }
}
