/*
 * Sends the four locally stored switch states with the user id on a worker thread. It keeps the
 * reply in accountFeed and posts message 4 so the handler runs updateSwitches.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class SwitchStateThread extends Thread {

    final SetupActivity activity;

    SwitchStateThread(SetupActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams = new HashMap<String, String>();

        // Each state defaults to 1 when never saved, the same default the toggle listeners use.
        int attention = UserPrefs.getInt2(activity.activity, "attention_switch_state", 1);
        int letter = UserPrefs.getInt2(activity.activity, "letter_switch_state", 1);
        int comment = UserPrefs.getInt2(activity.activity, "comment_switch_state", 1);
        int praise = UserPrefs.getInt2(activity.activity, "praise_switch_state", 1);

        // The server expects the order: attention, comment, letter, praise.
        activity.accountFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
                postParams, 73, UserPrefs.getUserid(activity.activity), attention + "", comment
                        + "", letter + "", praise + "");

        // Posted whatever the reply is. With no try block here, an exception from postObject ends
        // the thread before this line.
        activity.handler.sendEmptyMessage(4);
    }
}
