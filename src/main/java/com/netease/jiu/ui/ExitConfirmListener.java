/*
 * Exit confirmation: dismisses the dialog, finishes SetupActivity, then calls
 * CommonUtils.finishAllActivities.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.util.CommonUtils;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final SetupActivity activity;

    ExitConfirmListener(SetupActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.finish();
        CommonUtils.finishAllActivities();
    }
}
