/*
 * Dialog button handler that starts downloading a new version. It closes the dialog, shows the
 * my_downloading toast, and hands versionInfo.downloadUrl to CommonUtils.startDownloadService with
 * the file name jiu.apk and the app_name string. Unlike HomeUpdateDialogListener, it leaves the
 * activity running.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.R;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.util.CommonUtils;

class HomeDownloadDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;
    private final VersionBean versionInfo;

    HomeDownloadDialogListener(final HomeActivity activity,
                               final VersionBean versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        CommonUtils.showToastResource(activity.activity, R.string.my_downloading);
        CommonUtils.startDownloadService(activity.activity, versionInfo.downloadUrl,
                "jiu.apk", activity.getString(R.string.app_name),
                1);
    }

}
