/*
 * Loads a further page of FoundNormalActivity on a worker thread and sends message 1, which
 * FoundNormalHandler turns into onLoadMoreResult. It picks its request exactly as
 * FoundNormalFeedThread does, through activity.flag and AppState.province. It passes
 * activity.lastShareId in the slot where that thread passes an empty string, so lastShareId must
 * reflect the last item shown before this thread starts.
 */
package com.netease.jiu.ui;

import android.text.TextUtils;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FoundNormalPageFeedThread extends Thread {

    final FoundNormalActivity activity;

    FoundNormalPageFeedThread(FoundNormalActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HashMap<String, String> storeMap = new HashMap<String, String>();
        // Only one of shareFeed and homeFeed is written on each run. The handler must read
        // whichever one the current flag and province select.
        if (activity.flag > 0) {

            // With flag 3, lastShareId goes after the user id. With any other positive flag it
            // comes first.
            if (activity.flag == 3) {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, activity.titleType, new String[] {
                                        UserPrefs.getUserId(activity.activity),
                                        String.valueOf(activity.lastShareId) });
            } else {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, activity.titleType, new String[] {
                                        String.valueOf(activity.lastShareId),
                                        UserPrefs.getUserId(activity.activity) });

            }
        } else {
            // A null or empty province selects the HomeFeed request of type 2. Otherwise request
            // 27 adds the province as a third argument.
            if (TextUtils.isEmpty(AppState.province)) {

                activity.homeFeed =
                        HttpUtils.postObject(HomeFeed.class, activity.activity,
                                storeMap, 2,
                                new String[] {
                                        String.valueOf(activity.lastShareId),
                                        UserPrefs.getUserId(activity.activity) });
            } else {
                activity.shareFeed =
                        HttpUtils.postObject(ShareFeed.class, activity.activity,
                                storeMap, 27,
                                new String[] {
                                        String.valueOf(activity.lastShareId),
                                        UserPrefs.getUserId(activity.activity),
                                        AppState.province });

            }
        }
        activity.handler.sendEmptyMessage(1);
    }

}
