/*
 * Loads the reply for selfId and otherId on a background thread into blockedFeed, then sends
 * message 9 to the chat handler whatever the outcome. A null or failed reply is left for whoever
 * reads blockedFeed to check.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.BlockedFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class LoadBlockedThread extends Thread {
    final ChatActivity activity;

    LoadBlockedThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.blockedFeed = HttpUtils.postObject(
                BlockedFeed.class, activity, filesParams,
                79, new String[] {
                        activity.selfId, activity.otherId });
        activity.handler.sendEmptyMessage(9);
    }
}
