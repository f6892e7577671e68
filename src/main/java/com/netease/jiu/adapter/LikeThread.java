/*
 * Sends the same like request as LikeAndReportThread but skips the submitIfValid step. It posts
 * the like off the main thread and, on a result of 1, marks the share liked, adds one to its count
 * and sends message 3 to the adapter's parent handler.
 */
package com.netease.jiu.adapter;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class LikeThread extends Thread {
    final ShareAdapter adapter;
    private final ShareBean share;

    LikeThread(final ShareAdapter adapter, final ShareBean pshare) {
        this.adapter = adapter;
        share = pshare;
    }

    @Override
    public void run() {
        HashMap<String,String> m = new HashMap<String,String>();
        AbstractFeed resp = HttpUtils.postObject(AbstractFeed.class, adapter.activity, m, 34, share.shareId + "", UserPrefs.getUserId(adapter.activity));
        // A null response or any other result changes nothing and sends no message.
        if (resp != null && resp.result == 1) {
            //通知一下adapter
            share.isPraised = 1;
            share.praise += 1;
            adapter.parentHandler.sendEmptyMessage(3);
        }
    }
    
}
