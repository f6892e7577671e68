/*
 * Saves the user's sex on a worker thread for the gender dialog of EditDataActivity. The steps are
 * fixed: message 6 shows progress, request 84 sends the user id with "1", and the outcome is then
 * reported.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FemaleGenderThread extends Thread {

    final GenderDialogListener owner;

    FemaleGenderThread(GenderDialogListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.handler.sendEmptyMessage(6);

        HashMap<String, String> storeMap = new HashMap<String, String>();

        owner.activity.saveFeed =
                HttpUtils.postObject(AbstractFeed.class, owner.activity,
                        storeMap, 84,
                        new String[] {
                                UserPrefs.getUserid(owner.activity), "1" });

        // Only result 1 counts as success. A null feed or any other result sends message 5, whose
        // handler picks the toast text.
        if (owner.activity.saveFeed == null
                || owner.activity.saveFeed.result != 1) {
            owner.activity.handler
                    .sendEmptyMessage(5);
        } else {
            // The preference is written before message 3 is sent, because the handler fills the
            // label from UserPrefs.
            UserPrefs.saveSex(owner.activity.activity, "女");
            owner.activity.handler
                    .sendEmptyMessage(3);
        }

    }

}
