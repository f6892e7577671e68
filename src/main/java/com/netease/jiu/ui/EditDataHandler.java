/*
 * Carries the results of EditDataActivity's worker threads back onto the UI thread. Code 6 shows
 * progress before a save, and 3, 4 or 5 end a save, as sent by the gender and name threads. Codes
 * 7 and 10 end the icon upload and the user-data load, and codes 1 and 2 bind data or show the
 * avatar.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;

class EditDataHandler extends Handler {

    final EditDataActivity activity;

    EditDataHandler(EditDataActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 1:
            activity.bindUserData();
            break;
        case 2:
            // The bitmap may still be missing when message 2 arrives, so the view is updated only
            // when one exists.
            if (activity.avatarBitmap != null) {
                activity.avatarView.setImageBitmap(activity.avatarBitmap);
            }
            break;
        case 7:
            // icon upload finished
            activity.onSaveResult();
            break;
        case 6:
            activity.showProgress();
            break;
        case 4:
            // location saved
            activity.hideProgress();

            // The label is read back from UserPrefs, so the sender must save the new value there
            // before sending message 4, as SaveNameThread does.
            activity.locationText.setText(UserPrefs
                    .getLocation(activity.activity));
            break;
        case 3:
            // gender saved
            activity.hideProgress();

            // The same rule holds here: the gender threads save the sex preference before they
            // send message 3.
            activity.sexText.setText(UserPrefs.getSex(activity.activity));
            break;
        case 5:
            activity.hideProgress();
            // A result of 2 means the server sent its own messages, which are shown. A null feed
            // or any other result shows the fixed failure text.
            if (activity.saveFeed != null
                    && activity.saveFeed.result == 2) {
                CommonUtils.showToast(activity, activity.saveFeed.msgs
                        .toString());
            } else {
                CommonUtils.showToast(activity, "保存失败");
            }
            break;
        case 10:
            // user data loaded
            activity.onUserResult();
            break;
        }
    }

}
