/*
 * Confirm button of the clear-cache dialog. It dismisses the dialog, deletes the image cache
 * contents, re-measures the directory and writes the new size straight into the activity's label
 * on the calling thread.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.netease.jiu.R;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.io.File;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final SetupActivity activity;

    ClearCacheConfirmListener(SetupActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes even if deletion throws.
        dialog.dismiss();
        try {
            // With no cache path set, nothing is deleted and the label keeps its text.
            if (!TextUtils.isEmpty(ImageLoader2.cacheDir)) {
                Utils.deleteFile(ImageLoader2.cacheDir, false);
                File cacheDir = new File(ImageLoader2.cacheDir);
                // The label shows a fresh measurement, so anything still in the directory is
                // counted.
                activity.cacheSizeText.setText(activity
                        .getString(R.string.my_cache_size, Utils.getDirSizeMb(cacheDir) + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(activity.tag, e.getMessage());
        }
    }
}
