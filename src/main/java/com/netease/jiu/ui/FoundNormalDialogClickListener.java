/*
 * Sends the dialog choice to FoundNormalActivity using only the clicked index.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

/**
 * 选择图片上传方式 对话框的监听
 */
class FoundNormalDialogClickListener implements DialogInterface.OnClickListener {

    final FoundNormalActivity activity;

    FoundNormalDialogClickListener(final FoundNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        // Index 0 opens the camera; every other index, including the negative DialogInterface
        // button constants, goes to the photo picker.
        if (whichButton == 0) {
            activity.openCamera();
        } else {
            activity.openPhotoPicker();
        }
    }

}
