/*
 * Reports otherId on behalf of selfId on a background thread and stores the reply in userFeed,
 * which the block and unblock threads also use. Result 1 sends message 14, a success toast; a null
 * reply or any other result sends message 15, a retry toast.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class ReportUserThread extends Thread {
    final ChatActivity activity;

    ReportUserThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.userFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, filesParams,
                80, new String[] {
                        activity.selfId, activity.otherId });
        if (activity.userFeed == null || activity.userFeed.result != 1) {
            activity.handler.sendEmptyMessage(15);
        } else {
            activity.handler.sendEmptyMessage(14);
        }
    }
}
