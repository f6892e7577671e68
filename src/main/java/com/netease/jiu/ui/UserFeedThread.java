/*
 * Loads the user's profile on a worker thread for EditDataActivity and stores it in
 * activity.userFeed.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class UserFeedThread extends Thread {

    final EditDataActivity activity;

    UserFeedThread(EditDataActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> storeMap = new HashMap<String, String>();
        // The user id goes in the request body, so the argument array is left empty.
        storeMap.put("userId", UserPrefs.getUserId(activity.activity));
        activity.userFeed =
                HttpUtils.postObject(UserFeed.class, activity, storeMap,
                        26, new String[] {});
        // Sent even when the request failed, so onUserResult must accept a null userFeed.
        activity.handler.sendEmptyMessage(10);
    }

}
