/*
 * Sends the user id and key, together with the stored token and channel id, on a worker thread. It
 * keeps the parsed reply in SetupActivity.logoutFeed and posts message 1 so the handler calls
 * onLogoutResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class LoginThread extends Thread {

    final SetupActivity activity;

    private final String userId;

    private final String userKey;

    LoginThread(SetupActivity act, String userid, String userkey) {
        activity = act;
        userId = userid;
        userKey = userkey;
    }

    @Override
    public void run() {
        try {
            // Reset before the request, so a thrown exception leaves null instead of an earlier
            // reply.
            activity.logoutFeed = null;

            HashMap<String, String> postParams = new HashMap<String, String>();

            postParams.put("id", userId);
            postParams.put("key", userKey);

            postParams.put("token", UserPrefs.getToken(activity.activity));

            // The deviceId field is filled from the channel id in UserPrefs.
            postParams.put("deviceId", UserPrefs.getChannelId(activity.activity));

            activity.logoutFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
                    postParams, 25);

            // Reached only when the request returns without throwing. On failure the error is
            // logged and no message is sent.
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(activity.tag, e.getMessage());
        }
    }
}
