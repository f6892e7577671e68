/*
 * Dialog button handler for an update. It shows the my_downloading toast, starts
 * CommonUtils.startDownloadService with versionInfo.downloadUrl, the file name jiu.apk and the
 * app_name string, and then finishes HomeActivity. Unlike HomeDownloadDialogListener, it closes
 * the activity rather than just the dialog.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.R;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.util.CommonUtils;

class HomeUpdateDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;
    private final VersionBean versionInfo;

    HomeUpdateDialogListener(final HomeActivity activity,
                             final VersionBean versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        CommonUtils.showToastResource(activity.activity, R.string.my_downloading);
        CommonUtils.startDownloadService(activity.activity, versionInfo.downloadUrl,
                "jiu.apk", activity.getString(R.string.app_name),
                1);
        activity.finish();
    }

}
