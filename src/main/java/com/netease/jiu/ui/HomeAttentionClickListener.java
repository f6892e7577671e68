/*
 * Click handler for a follow button on the home screen. Once the login check passes, it posts code
 * 103 to show the progress dialog and starts a HomeAttentionThread for the captured user.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.view.View;

import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;

class HomeAttentionClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private final Handler handler;
    private final UserBean user;

    HomeAttentionClickListener(final HomeActivity activity,
                               final Handler handler, final UserBean user) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void onClick(final View v) {
        // When requireLoginForSubmit returns false, no code is posted and no thread is started.
        if (CommonUtils.requireLoginForSubmit(activity.activity, activity,
                0)) {
            handler.sendEmptyMessage(103);
            new HomeAttentionThread(this, user, handler).start();
        }
    }

}
