/*
 * Runs the chat screen's opening status request on a background thread. It posts the signed-in
 * user's id and receiverId and stores the reply in friendFeed. Result 1 sends message 5, which
 * sets up an empty message list; a null reply or any other result sends message 6, which only
 * hides the progress.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class ChatStatusThread extends Thread {
    final ChatActivity activity;

    ChatStatusThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.friendFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, filesParams, 61,
                new String[] { UserPrefs.getUserid(activity),
                        activity.receiverId });
        if (activity.friendFeed != null
                && activity.friendFeed.result == 1) {
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendEmptyMessage(6);
        }
    }
}
