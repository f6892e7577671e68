/*
 * Loads the block state between selfId and otherId on a background thread into blockFeed. It then
 * sends message 7 so the chat handler updates the menu items. Message 7 goes out even when the
 * reply is null, which is why BlockUserThread checks blockFeed before writing to it.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.BlockFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class LoadBlockThread extends Thread {
    final ChatActivity activity;

    LoadBlockThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.blockFeed = HttpUtils.postObject(BlockFeed.class,
                activity, filesParams, 78,
                new String[] { activity.selfId, activity.otherId });
        activity.handler.sendEmptyMessage(7);
    }
}
