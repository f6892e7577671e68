/*
 * Saves the two name parts on a worker thread for EditDataActivity. It shows progress, posts
 * request 83, and on success stores them under the location preference before signalling the
 * handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class SaveNameThread extends Thread {

    private final String lastName;
    private final String firstName;

    final EditDataActivity activity;

    SaveNameThread(EditDataActivity activity, String lastName, String firstName) {
        this.activity = activity;
        this.lastName = lastName;
        this.firstName = firstName;
    }

    public void run() {
        activity.handler.sendEmptyMessage(6);

        HashMap<String, String> storeMap = new HashMap<String, String>();

        activity.saveFeed =
                HttpUtils.postObject(AbstractFeed.class, activity, storeMap,
                        83,
                        new String[] { UserPrefs.getUserid(activity), lastName,
                                firstName });

        // Only result 1 counts as success. Otherwise message 5 lets the handler choose the toast
        // text.
        if (activity.saveFeed == null
                || activity.saveFeed.result != 1) {
            activity.handler.sendEmptyMessage(5);
        } else {
            // The parts are joined with one space, so "A" and "B" are stored as "A B". This
            // happens before message 4, whose handler sets locationText from this preference.
            UserPrefs.saveLocation(activity.activity, lastName + " "
                    + firstName);
            activity.handler
                    .sendEmptyMessage(4);
        }

    }

}
