/*
 * Exit confirmation handler: any button dismisses the dialog, finishes HomeActivity, and then
 * calls CommonUtils.finishAllActivities.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.util.CommonUtils;

/**
 * alert 监听事件.
 */
class HomeExitDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeExitDialogListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.finish();
        CommonUtils.finishAllActivities();
    }

}
