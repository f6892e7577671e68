/*
 * Posts a like for one share on a worker thread, passes the response and the row position to
 * CommonUtils.submitIfValid, and on success marks the share liked, adds one to its count and sends
 * message 3 to the adapter's parent handler so the list is redrawn.
 */
package com.netease.jiu.adapter;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class LikeAndReportThread extends Thread {
    final PraiseClickListener host;
    private final ShareBean share;
    
    private final int position;

    LikeAndReportThread(final PraiseClickListener pcl, final ShareBean pshare, final int pos) {
        host = pcl;
        share = pshare;
        position = pos;
    }

    @Override
    public void run() {
        HashMap<String,String> m = new HashMap<String,String>();
        // The context and the adapter both come through the owning listener's handler, so host
        // must already be wired to a ShareAdapter when the thread starts.
        AbstractFeed resp = HttpUtils.postObject(AbstractFeed.class, host.handler.shareAdapter.activity, m, 34, share.shareId + "", UserPrefs.getUserId(host.handler.shareAdapter.activity));
        CommonUtils.submitIfValid(resp, host.handler.shareAdapter.activity, host.handler.shareAdapter, 1, position + "");
        // A result of 1 is the only success case; a null response or any other result leaves the
        // share unchanged and sends no message.
        if(resp != null && resp.result == 1) {
            share.isPraised = 1;
            share.praise += 1;
            host.handler.shareAdapter.parentHandler.sendEmptyMessage(3);
        }
    }
    
}
