/*
 * For a logged-in user, fetches the MineFeed on a worker thread, stores it in the fragment's
 * mineFeed field and sends message 6 to the given handler. A logged-out user or a null response
 * sends nothing, so NewShareHandler only sees a non-null feed.
 */
package com.netease.jiu.found;

import android.os.Handler;

import com.netease.jiu.data.MineFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class MineFeedLoader extends Thread {
    final FoundHomeFragment fragment;
    private final Handler handler;

    MineFeedLoader(FoundHomeFragment target, Handler h) {
        super();
        fragment = target;
        handler = h;
    }

    @Override
    public void run() {
        if (UserPrefs.isLoggedIn(fragment.activity)) {
            HashMap<String,String> m = new HashMap<String,String>();
            fragment.mineFeed = HttpUtils.postObject(MineFeed.class, fragment.activity, m, 36, UserPrefs.getUserId(fragment.activity));
            if(fragment.mineFeed != null) {
                handler.sendEmptyMessage(6);
            }
        }
    }
}
