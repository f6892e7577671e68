/*
 * Posts a request with empty parameters and the stored channel id on a worker thread. It keeps the
 * parsed AbstractFeed in SetupActivity.logoutFeed and sends message 1 so the handler runs
 * onLogoutResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class DeviceRegisterThread extends Thread {

    final SetupActivity activity;

    DeviceRegisterThread(SetupActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        try {
            // Cleared before the request, so a thrown exception leaves null rather than an earlier
            // reply.
            activity.logoutFeed = null;

            HashMap<String, String> postParams = new HashMap<String, String>();

            activity.logoutFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity,
                    postParams, 45, UserPrefs.getChannelId(activity.activity));

            // Reached only if postObject does not throw.
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(activity.tag, e.getMessage());
        }
    }
}
