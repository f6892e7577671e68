/*
 * On message 6, reads newShareCount from the first item of the fragment's mineFeed. A positive
 * count shows the followed tab's dot and sets needsReload on the followed fragment, so its next
 * onResume refreshes the list. Empty data or a null or zero count changes nothing.
 */
package com.netease.jiu.found;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewShareHandler extends Handler {
    final FoundHomeFragment fragment;

    NewShareHandler(FoundHomeFragment target) {
        super();
        fragment = target;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 6:
            if (fragment.mineFeed.data != null && !fragment.mineFeed.data.isEmpty()) {
                Integer newShareCount = fragment.mineFeed.data.get(0).newShareCount;
                if (newShareCount != null && newShareCount > 0) {
                    fragment.attentionDot.setVisibility(View.VISIBLE);
                    fragment.attentionFragment.setNeedsReload(true);
                }
            }
            break;
        }
    }
}
