/*
 * Saves the nickname on a worker thread for EditTextActivity. It sends message 3 to show progress,
 * posts request 82, and then sends 0 on success or 2 on failure.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class SaveNicknameThread extends Thread {

    final EditTextActivity activity;

    SaveNicknameThread(EditTextActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.sendEmptyMessage(3);

        HashMap<String, String> storeMap = new HashMap<String, String>();
        // The nickname goes in the request body under "nickName", and the user id goes in the
        // argument array.
        storeMap.put("nickName", activity.editText.getText().toString());
        activity.responseFeed =
                HttpUtils.postObject(AbstractFeed.class, activity, storeMap,
                        82,
                        new String[] { UserPrefs.getUserid(activity) });

        // A null response and any result other than 1 both take the failure path. The nickname is
        // stored locally only when the handler receives message 0.
        if (activity.responseFeed == null
                || activity.responseFeed.result != 1) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.handler
                    .sendEmptyMessage(0);
        }

    }

}
