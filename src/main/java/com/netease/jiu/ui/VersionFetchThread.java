/*
 * Sends the installed app's version name on a worker thread and stores the parsed VersionFeed in
 * versionFeed. It then posts message 2 so the handler calls showVersionResult.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.VersionFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class VersionFetchThread extends Thread {

    final SetupActivity activity;

    VersionFetchThread(SetupActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> postParams = new HashMap<String, String>();
            activity.versionFeed = HttpUtils.postObject(VersionFeed.class, activity.activity,
                    postParams, 43, CommonUtils.getAppVersionName(activity.activity));

            // Reached only if the request does not throw; otherwise the error is logged and
            // nothing is posted.
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(activity.tag, e.getMessage());
        }
    }
}
