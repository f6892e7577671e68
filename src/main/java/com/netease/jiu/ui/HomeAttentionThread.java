/*
 * Background worker started by HomeAttentionClickListener that toggles following for one UserBean.
 * It switches on user.isAttentioned: 0 posts request 70 and keeps an AttentionFeed, while 1 and 2
 * post request 71 and keep an AbstractFeed, each with the logged-in user id and the target's id.
 * Results are stored on the HomeActivity reached through clickListener.activity and pass through
 * CommonUtils.submitIfValid. On result 1 the local flag flips and code 100 or 101 goes to the
 * given handler; any other result sends 102. These are the codes HomeHotUserHandler handles.
 */
package com.netease.jiu.ui;

import android.os.Handler;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

/**
 * Attention in HomePage.
 */
class HomeAttentionThread extends Thread {

    final HomeAttentionClickListener clickListener;
    private final UserBean user;
    private final Handler handler;

    HomeAttentionThread(final HomeAttentionClickListener clickListener,
                        final UserBean user,
                        final Handler handler) {
        super();
        this.clickListener = clickListener;
        this.user = user;
        this.handler = handler;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        // Any other isAttentioned value matches no case, so no request is made and no code is
        // posted.
        switch (user.isAttentioned){
            case 0:
                // Case 0 stores the AttentionFeed type because the handler reads
                // attentionFeed.data.attentionStatus when it gets code 100.
                clickListener.activity.attentionFeed = HttpUtils.postObject(
                        AttentionFeed.class, clickListener.activity, params,
                        70,
                        new String[] {UserPrefs.getUserid(clickListener.activity), user.userId});
                CommonUtils.submitIfValid(clickListener.activity.attentionFeed,
                        clickListener.activity.activity, clickListener.activity,
                        0);
                if (clickListener.activity.attentionFeed != null
                        && clickListener.activity.attentionFeed.result == 1) {
                    user.isAttentioned = 1;
                    handler.sendEmptyMessage(100);
                } else {
                    handler.sendEmptyMessage(102);
                }
                break;
            case 2:
                clickListener.activity.feed = HttpUtils.postObject(
                        AbstractFeed.class, clickListener.activity, params,
                        71,
                        new String[] {UserPrefs.getUserid(clickListener.activity), user.userId});
                CommonUtils.submitIfValid(clickListener.activity.feed,
                        clickListener.activity.activity, clickListener.activity,
                        0);
                if (clickListener.activity.feed != null
                        && clickListener.activity.feed.result == 1) {
                    user.isAttentioned = 0;
                    handler.sendEmptyMessage(101);
                } else {
                    handler.sendEmptyMessage(102);
                }
                break;
            // Cases 1 and 2 are identical: both unfollow, reset the flag to 0 and report code 101.
            case 1:
                clickListener.activity.feed = HttpUtils.postObject(
                        AbstractFeed.class, clickListener.activity, params,
                        71,
                        new String[] {UserPrefs.getUserid(clickListener.activity), user.userId});
                CommonUtils.submitIfValid(clickListener.activity.feed,
                        clickListener.activity.activity, clickListener.activity,
                        0);
                if (clickListener.activity.feed != null
                        && clickListener.activity.feed.result == 1) {
                    user.isAttentioned = 0;
                    handler.sendEmptyMessage(101);
                } else {
                    handler.sendEmptyMessage(102);
                }
                break;
        }
    }

}
