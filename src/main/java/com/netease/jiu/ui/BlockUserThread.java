/*
 * Runs a block request for selfId and otherId on a background thread and reports the outcome
 * through the chat activity's handler. The reply goes into the activity's userFeed. On result 1,
 * the cached blockFeed is marked blocked and message 10 is sent. A null reply or any other result
 * sends message 12.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class BlockUserThread extends Thread {
    final ChatActivity activity;

    BlockUserThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        // userFeed is also written by UnblockUserThread and ReportUserThread, so it holds
        // whichever of these replies came last.
        activity.userFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, filesParams, 76,
                new String[] { activity.selfId, activity.otherId });
        if (activity.userFeed == null || activity.userFeed.result != 1) {
            activity.handler.sendEmptyMessage(12);
        } else {
            // blockFeed and its data are missing when LoadBlockThread's request failed.
            if (activity.blockFeed != null && activity.blockFeed.data != null) {
                // Set before message 10 goes out, so anything the handler reads for that message
                // already sees the blocked state.
                activity.blockFeed.data.isBlock = 1;
            }
            activity.handler.sendEmptyMessage(10);
        }
    }
}
