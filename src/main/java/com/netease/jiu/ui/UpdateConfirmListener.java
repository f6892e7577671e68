/*
 * Confirm button of the update dialog. It dismisses the dialog, shows a downloading toast and
 * starts the download service for the version's URL, saving it as jiu.apk under the app name
 * string.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.R;
import com.netease.jiu.data.VersionBean;
import com.netease.jiu.util.CommonUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final SetupActivity activity;

    /**
     * Read when the button is clicked, for its downloadUrl.
     */
    private final VersionBean version;

    UpdateConfirmListener(SetupActivity act, VersionBean v) {
        activity = act;
        version = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CommonUtils.showToastResource(activity.activity, R.string.my_downloading);

        CommonUtils.startDownloadService(activity.activity, version.downloadUrl, "jiu.apk",
                activity.getString(R.string.app_name), 1);
    }
}
