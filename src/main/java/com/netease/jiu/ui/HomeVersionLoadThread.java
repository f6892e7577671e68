/*
 * Background thread that sends request 43 with the installed app's version name and stores the
 * VersionFeed on the activity. It then posts message 2, which HomeMessageHandler maps to
 * showUpdateDialog.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.VersionFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class HomeVersionLoadThread extends Thread {

    final HomeActivity activity;

    HomeVersionLoadThread(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.versionFeed = HttpUtils.postObject(VersionFeed.class,
                activity, params, 43,
                new String[] {CommonUtils.getAppVersionName(activity.activity)});
        activity.handler.sendEmptyMessage(2);
    }

}
