/*
 * Carries the outcome of the nickname and signature saves back to EditTextActivity on the UI
 * thread. Code 3 shows progress. Code 0 or 1 stores the edited text locally and closes the screen,
 * and code 2 reports a failure.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;

class EditTextHandler extends Handler {

    final EditTextActivity activity;

    EditTextHandler(EditTextActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message m) {
        switch (m.what) {
        case 3:
            activity.showProgress();
            break;
        case 0:
            // nickname saved
            activity.hideProgress();

            // The preference is written only after the server accepts the value. It is read from
            // the field at this moment, not from the value that was sent.
            UserPrefs.saveNickname(activity, activity.editText.getText()
                    .toString());
            activity.finish();
            break;
        case 1:
            // signature saved
            activity.hideProgress();

            UserPrefs.saveSignature(activity, activity.editText.getText()
                    .toString());
            activity.finish();
            break;
        case 2:
            activity.hideProgress();
            // As in the other handlers, result 2 shows the server's messages. A null feed or any
            // other code shows the fixed failure text.
            if (activity.responseFeed != null
                    && activity.responseFeed.result == 2) {
                CommonUtils.showToast(activity, activity.responseFeed.msgs
                        .toString());
            } else {
                CommonUtils.showToast(activity, "保存失败");
            }
            break;
        }
    }

}
