/*
 * Main-thread handler for one hot-user card on the home screen, holding the card's UserBean and
 * HomeHotUserView. Codes 100 and 101 arrive after HomeAttentionThread finishes a follow or
 * unfollow, and they adjust the fan count and the button state. Codes 102 and 103 hide and show
 * the progress dialog. Code 104 comes from the friend-feed threads and copies the server's follow
 * state into both the view and the bean.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

import com.netease.jiu.data.FriendBean;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.view.HomeHotUserView;

class HomeHotUserHandler extends Handler {

    final HomeActivity activity;
    private final UserBean user;
    private final HomeHotUserView hotUserView;

    HomeHotUserHandler(final HomeActivity activity, final UserBean user,
                       final HomeHotUserView hotUserView) {
        super();
        this.activity = activity;
        this.user = user;
        this.hotUserView = hotUserView;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what){
            case 100: // attention succeeded
                if (user != null) {
                    ++user.fansCount;
                    // Takes the status from the attentionFeed written by HomeAttentionThread's
                    // case 0, the path there that posts 100.
                    user.isAttentioned = activity.attentionFeed.data.attentionStatus;
                }
                activity.dismissProgressDialog();
                hotUserView.setAttentionState(user.isAttentioned);
                break;

            case 101: // attention cancelled
                if (user != null) {
                    --user.fansCount;
                }
                activity.dismissProgressDialog();
                hotUserView.setAttentionState(user.isAttentioned);
                hotUserView.invalidate();
                break;

            case 102: // request failed
                activity.dismissProgressDialog();
                break;

            case 103: // request started
                activity.showProgressDialog();
                break;

            case 104: // friend feed loaded
                // Skips the update when the feed is missing or its result is not 1, leaving the
                // current state unchanged.
                if (activity.friendFeed != null && activity.friendFeed.result == 1) {
                    FriendBean data = activity.friendFeed.data;
                    hotUserView.setAttentionState(data.user.isAttentioned);
                    user.isAttentioned = data.user.isAttentioned;
                }
                break;

            default:
                break;
        }
    }

}
