/*
 * Background thread that deletes the cached files under ImageLoader2.rootDir plus /jiu and then
 * saves old_cache = 1 in user preferences.
 */
package com.netease.jiu.ui;

import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;

class HomeCacheClearThread extends Thread {

    final HomeActivity activity;

    HomeCacheClearThread(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Deletes everything under rootDir/jiu; the true argument is passed to
        // Utils.deleteFile.
        Utils.deleteFile(ImageLoader2.rootDir + "/jiu", true);
        // Saved only after deleteFile returns, so the flag is written after the deletion attempt.
        UserPrefs.saveInt(activity.activity, "old_cache", 1);
    }

}
