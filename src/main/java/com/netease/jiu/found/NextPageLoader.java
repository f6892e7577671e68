/*
 * Fetches the page after lastShareId on a worker thread into the fragment's shared feed field,
 * then posts message 1 so that onMoreLoaded merges it on the main thread. It writes the same feed
 * field as FirstPageLoader.
 */
package com.netease.jiu.found;

import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class NextPageLoader extends Thread {

    final FoundAttentionFragment fragment;
    
    NextPageLoader(FoundAttentionFragment target) {
        super();
        fragment = target;
    }

    @Override
    public void run() {
        HashMap<String,String> m = new HashMap<String,String>();
        fragment.feed = HttpUtils.postObject(ShareFeed.class, fragment.activity, m, 75, UserPrefs.getUserId(fragment.activity), fragment.lastShareId + "");
        //向主线程发送消息，在FoundAttentionHandler中处理，对界面进行操作
        fragment.uiHandler.sendEmptyMessage(1);
    }

}
