/*
 * Background thread that toggles whether the logged-in user follows the profile user shown in
 * FriendActivity. It reads activity.user.isAttentioned: 0 posts request 70 and keeps an
 * AttentionFeed, while 1 and 2 post request 71 and keep an AbstractFeed, each sending the
 * logged-in user id and the profile user id. The feed is stored on the activity and passed to
 * CommonUtils.submitIfValid. On result 1 the local flag is flipped and message 1 or 2 goes to
 * activity.handler; any other outcome sends 4. FriendMessageHandler then updates the fan count and
 * the dialog on the main thread.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FriendAttentionToggleThread extends Thread {

    final FriendActivity activity;

    FriendAttentionToggleThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no user loaded, no request is made and no message reaches the handler.
        if (activity.user != null) {
            final HashMap<String, String> params = new HashMap<String, String>();
            // A value other than 0, 1 or 2 matches no case, so the thread ends without a request
            // or a message.
            switch (activity.user.isAttentioned){
            case 0:
                activity.attentionFeed = HttpUtils.postObject(
                        AttentionFeed.class, activity, params,
                        70,
                        new String[] {UserPrefs.getUserid(activity), activity.user.userId});
                CommonUtils.submitIfValid(activity.attentionFeed,
                        activity.context, activity, 0);
                if (activity.attentionFeed != null && activity.attentionFeed.result == 1) {
                    activity.user.isAttentioned = 1;
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.handler.sendEmptyMessage(4);
                }
                break;

            case 2:
                activity.abstractFeed = HttpUtils.postObject(
                        AbstractFeed.class, activity, params,
                        71,
                        new String[] {UserPrefs.getUserid(activity), activity.user.userId});
                CommonUtils.submitIfValid(activity.abstractFeed,
                        activity.context, activity, 0);
                if (activity.abstractFeed != null && activity.abstractFeed.result == 1) {
                    activity.user.isAttentioned = 0;
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.handler.sendEmptyMessage(4);
                }
                break;
            // Cases 1 and 2 do the same thing: both unfollow and reset the flag to 0.
            case 1:
                activity.abstractFeed = HttpUtils.postObject(
                        AbstractFeed.class, activity, params,
                        71,
                        new String[] {UserPrefs.getUserid(activity), activity.user.userId});
                CommonUtils.submitIfValid(activity.abstractFeed,
                        activity.context, activity, 0);
                if (activity.abstractFeed != null && activity.abstractFeed.result == 1) {
                    activity.user.isAttentioned = 0;
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.handler.sendEmptyMessage(4);
                }
                break;

            }
        }
    }
}
