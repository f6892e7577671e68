/*
 * Confirm action for a version download. It shows a downloading toast, then passes the version's
 * downloadUrl, the file name jiu.apk and the app name string to CommonUtils.startDownloadService.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.R;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.util.CommonUtils;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final SetupActivity activity;

    /**
     * Read only when clicked, for its downloadUrl; a null version fails at that point.
     */
    private final VersionBean version;

    DownloadConfirmListener(SetupActivity act, VersionBean v) {
        activity = act;
        version = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils.showToastResource(activity.activity, R.string.my_downloading);

        CommonUtils.startDownloadService(activity.activity, version.downloadUrl, "jiu.apk",
                activity.getString(R.string.app_name), 1);
    }
}
