/*
 * Applies worker results to FriendActivity's views on the main thread. The worker threads write
 * their feeds into activity fields and post a what code: 0 and 7 come from the first-page and
 * next-page loads, 1, 2 and 4 from the attention toggle, and 6 from the block-status, block and
 * unblock threads. Code 5 shows the progress dialog, code 3 refreshes the list adapter, and any
 * other code is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

import com.netease.jiu.R;

class FriendMessageHandler extends Handler {

    final FriendActivity activity;

    FriendMessageHandler(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: // friend feed loaded
                activity.dismissProgressDialog();
                activity.bindFriendData();
                break;

            case 1: // attention succeeded
                if (activity.user != null) {
                    // The fan count is adjusted locally rather than reloaded; for example, 12
                    // becomes 13, and the label shows the count, a newline, then the is_fans
                    // string.
                    ++activity.user.fansCount;
                    activity.fansText.setText(activity.user.fansCount
                            + "\n" + activity.getString(R.string.is_fans));
                    // Replaces the 1 written by the toggle thread with the server's
                    // attentionStatus; the next toggle reads this value to choose request 70 or
                    // 71.
                    activity.user.isAttentioned = activity.attentionFeed.data.attentionStatus;
                }
                activity.dismissProgressDialog();
                activity.updateAttentionState();
                break;

            case 2: // attention cancelled
                if (activity.user != null) {
                    --activity.user.fansCount;
                    activity.fansText.setText(activity.user.fansCount
                            + "\n" + activity.getString(R.string.is_fans));
                }
                activity.dismissProgressDialog();
                activity.updateAttentionState();
                break;

            case 3: // list data changed
                activity.adapter.notifyDataSetChanged();
                break;

            case 4: // request failed
                activity.dismissProgressDialog();
                break;

            case 5: // request started
                activity.showProgressDialog();
                break;

            case 6: // block status available
                // Each step is checked, so a missing feed, data or isBlock falls to the else
                // branch; the Integer isBlock is unboxed only after its null check.
                if (activity.blockFeed != null && activity.blockFeed.data != null
                        && activity.blockFeed.data.isBlock != null
                        && activity.blockFeed.data.isBlock == 1) {
                    activity.menuItems = new String[] {
                            "\u53d6\u6d88\u5c4f\u853d", "\u4e3e\u62a5"
                    };
                } else {
                    activity.menuItems = new String[] {
                            "\u5c4f\u853d\u6b64\u4eba\u79c1\u4fe1", "\u4e3e\u62a5"
                    };
                }
                break;

            case 7: // next page loaded
                activity.appendShareData();
                break;

            default:
                break;
        }
    }

}
