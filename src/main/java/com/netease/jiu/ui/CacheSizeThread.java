/*
 * Measures the image cache directory on a worker thread. It stores the formatted size text in
 * SetupActivity.cacheSize, then posts message 3 so the handler calls updateCacheSize to show it.
 */
package com.netease.jiu.ui;

import com.netease.jiu.R;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.io.File;

class CacheSizeThread extends Thread {

    final SetupActivity activity;

    CacheSizeThread(SetupActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        try {
            File cacheDir = new File(ImageLoader2.cacheDir);
            activity.cacheSize = activity.getString(R.string.my_cache_size, Utils.getDirSizeMb(cacheDir) + "");

            // Posted only after cacheSize is set. If anything throws, the error is logged and this
            // run posts nothing.
            activity.handler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(activity.tag, e.getMessage());
        }
    }
}
