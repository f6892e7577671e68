/*
 * Fetches the user's switch states on a worker thread using the stored user id. It keeps the
 * parsed SwitchFeed in switchFeed and posts message 4 so the handler runs updateSwitches.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SwitchFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class SwitchFetchThread extends Thread {

    final SetupActivity activity;

    SwitchFetchThread(SetupActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        activity.switchFeed = HttpUtils.postObject(SwitchFeed.class, activity.activity, postParams,
                72, UserPrefs.getUserid(activity.activity));

        activity.handler.sendEmptyMessage(4);
    }
}
