/*
 * Undoes a like on a worker thread by posting request 35 with the share id and the current user
 * id. On a result of 1 it clears the liked flag, lowers the count and sends message 3 to the
 * adapter's parent handler so the list redraws.
 */
package com.netease.jiu.adapter;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class UnlikeThread extends Thread {
    final ShareAdapter adapter;
    private final ShareBean share;

    UnlikeThread(final ShareAdapter adapter, final ShareBean pshare) {
        this.adapter = adapter;
        share = pshare;
    }

    @Override
    public void run() {
        HashMap<String,String> m = new HashMap<String,String>();
        AbstractFeed resp = HttpUtils.postObject(AbstractFeed.class, adapter.activity, m, 35, share.shareId + "", UserPrefs.getUserId(adapter.activity));
        // A null response or any result other than 1 leaves the share as it was.
        if (resp != null && resp.result == 1) {
            //通知一下adapter
            DebugLog.debug("fountdAdapter", "cancle success...");
            share.isPraised = 0;
            // The count has a floor of zero, so a share that shows 0 likes stays at 0 instead of
            // going to -1.
            share.praise = share.praise > 0 ? share.praise - 1 : 0;
            adapter.parentHandler.sendEmptyMessage(3);
        }
    }
    
}
