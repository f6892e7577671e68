/*
 * Fetches letters between the signed-in user and receiverId on a background thread, passing
 * lastMessageId as the third value, and stores the reply in detailFeed. Message 0 then makes
 * ChatHandler call showMessages on the main thread, whether or not the reply is null.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.LetterDetailFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class LoadLetterDetailThread extends Thread {
    final ChatActivity activity;

    LoadLetterDetailThread(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();
        activity.detailFeed = HttpUtils.postObject(LetterDetailFeed.class, activity,
                filesParams, 60, new String[] {
                        UserPrefs.getUserid(activity), activity.receiverId,
                        activity.lastMessageId });
        activity.handler.sendEmptyMessage(0);
    }
}
