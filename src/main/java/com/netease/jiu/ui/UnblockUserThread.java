/*
 * Sends an unblock request for selfId and otherId on a background thread and stores the reply in
 * the shared userFeed. On result 1 it sets the cached blockFeed's isBlock to 0 and sends message
 * 11. A null reply or any other result sends message 13; both messages end up as toasts.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class UnblockUserThread extends Thread {
    final ChatActivity activity;

    UnblockUserThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.userFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, filesParams, 77,
                new String[] { activity.selfId, activity.otherId });
        if (activity.userFeed == null || activity.userFeed.result != 1) {
            activity.handler.sendEmptyMessage(13);
        } else {
            // Cleared before message 11 goes out, so the menu update for that message sees the
            // unblocked state.
            activity.blockFeed.data.isBlock = 0;
            activity.handler.sendEmptyMessage(11);
        }
    }
}
