/*
 * Handles the camera-or-gallery dialog opened by FoundHomeFragment.accept: item 0 starts a camera
 * capture, and any other item opens the multi-photo picker with the remaining slot count.
 */
package com.netease.jiu.found;

import android.content.DialogInterface;

/** 选择拍照或者打开相册的Listener. */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final FoundHomeFragment fragment;

    PhotoChoiceListener(FoundHomeFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        if (choice == 0) {
            // 启动照相机拍摄。
            fragment.takePhoto();
        } else {
            // 打开相册查看。
            fragment.openPhotoSelector();
        }
    }
}
