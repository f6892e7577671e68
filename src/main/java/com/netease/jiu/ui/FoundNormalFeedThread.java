/*
 * Loads the first page of FoundNormalActivity on a worker thread and sends message 0, which
 * FoundNormalHandler turns into onRefreshDone. The request depends on activity.flag and the shared
 * AppState.province. A positive flag fetches a ShareFeed of type titleType, and otherwise the
 * province selects a HomeFeed or a province ShareFeed. It differs from FoundNormalPageFeedThread
 * only in passing an empty string where that thread passes lastShareId.
 */
package com.netease.jiu.ui;

import android.text.TextUtils;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FoundNormalFeedThread extends Thread {

    final FoundNormalActivity activity;

    FoundNormalFeedThread(FoundNormalActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> storeMap = new HashMap<String, String>();
        // Only one of shareFeed and homeFeed is assigned on each run; the other keeps its last
        // value.
        if (activity.flag > 0) {

            // Flag 3 puts the user id first and the empty string second. Any other positive flag
            // reverses that order.
            if (activity.flag == 3) {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, activity.titleType, new String[] {
                                        UserPrefs.getUserId(activity.activity),
                                        String.valueOf("") });
            } else {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, activity.titleType, new String[] {
                                        String.valueOf(""),
                                        UserPrefs.getUserId(activity.activity) });

            }
        } else {
            // TextUtils.isEmpty treats both null and "" as no province, which leads to the
            // HomeFeed request of type 2. A set province such as one chosen through
            // FoundNormalTagClickListener leads to request 27 with the province as a third
            // argument.
            if (TextUtils.isEmpty(AppState.province)) {

                activity.homeFeed =
                        HttpUtils.postObject(HomeFeed.class, activity.activity,
                                storeMap, 2,
                                new String[] {
                                        String.valueOf(""),
                                        UserPrefs.getUserId(activity.activity) });
            } else {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, 27,
                                new String[] {
                                        String.valueOf(""),
                                        UserPrefs.getUserId(activity.activity),
                                        AppState.province });

            }
        }

        activity.handler.sendEmptyMessage(0);

    }

}
