/*
 * Fetches the first page of the followed-shares feed on a worker thread and stores it in the
 * fragment's shared feed field. It then sends message 12 to the host handler and message 0 to the
 * fragment's own handler, which FoundAttentionHandler routes to onFirstPageLoaded.
 */
package com.netease.jiu.found;

import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FirstPageLoader extends Thread {

    final FoundAttentionFragment fragment;

    FirstPageLoader(FoundAttentionFragment target) {
        super();
        fragment = target;
    }

    @Override
    public void run() {
        HashMap<String,String> m = new HashMap<String,String>();
        // NextPageLoader puts lastShareId in the last slot; here it is empty.
        fragment.feed = HttpUtils.postObject(ShareFeed.class, fragment.activity, m,
                                                        75, UserPrefs.getUserId(fragment.activity), "");
        fragment.hostHandler.sendEmptyMessage(12);
        //向主线程发送消息，在FoundAttentionHandler中处理，对界面进行操作
        fragment.uiHandler.sendEmptyMessage(0);
    }

}
