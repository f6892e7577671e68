/*
 * Loads a follow list for FansActivity on a worker thread. The request is chosen by comparing
 * activity.fansFlag with two string resources, and message 1 is then sent to the activity's
 * handler. The request type and the two ids come from the activity, so they must be set before the
 * thread starts.
 */
package com.netease.jiu.ui;

import com.netease.jiu.R;
import com.netease.jiu.data.FansFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FansFeedThread extends Thread {

    final FansActivity activity;

    FansFeedThread(FansActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> storeMap = new HashMap<String, String>();
        // Both matching branches send the same request with fansType, fromId and toId. When
        // fansFlag matches neither string, feed keeps its earlier value, yet message 1 is still
        // sent.
        if (activity.getResources().getString(R.string.my_attention_people)
                .equals(activity.fansFlag)) {
            activity.feed =
                    HttpUtils.postObject(FansFeed.class, activity, storeMap,
                            activity.fansType, new String[] {
                                    activity.fromId, activity.toId });
        } else if (activity.getResources().getString(R.string.my_fans)
                .equals(activity.fansFlag)) {
            activity.feed =
                    HttpUtils.postObject(FansFeed.class, activity, storeMap,
                            activity.fansType, new String[] {
                                    activity.fromId, activity.toId });
        }

        activity.handler.sendEmptyMessage(1);

    }

}
