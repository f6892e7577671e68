/*
 * Main-thread dispatcher for the chat screen. Background threads store their results in
 * ChatActivity fields and then send a code here, and each code maps to one UI step. Codes 0 to 6
 * cover the status check, loading and sending of letters. Code 7 follows the block-state load,
 * code 8 opens the menu dialog, and codes 10 to 15 report the outcomes of blocking, unblocking and
 * reporting.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.netease.jiu.adapter.LetterAdapter2;
import com.netease.jiu.data.LetterBean;
import com.netease.jiu.util.CommonUtils;

import java.util.ArrayList;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 5:
            // Case 5 comes from ChatStatusThread when its check succeeds. It starts an empty
            // message list with a new adapter stamped with the current time, then hides the
            // progress indicator.
            activity.messages = new ArrayList<LetterBean>();
            activity.adapter = new LetterAdapter2(activity,
                    activity.messages, System.currentTimeMillis());
            activity.messageList.setAdapter(activity.adapter);
            activity.hideProgress();
            break;
        case 4:
            activity.showDownloading();
            break;

        case 6:
            // Case 6 is the failed status check; only the progress is hidden, so no adapter is set
            // on the list.
            activity.hideProgress();
            break;
        case 0:
            // Case 0 follows LoadLetterDetailThread, whose reply is in detailFeed.
            activity.showMessages();
            break;
        case 1:
            activity.sendMessage();
            break;
        case 2:
            // Case 2 follows a successful send, with the new letter already built in
            // pendingMessage.
            activity.hideProgress();
            activity.refreshAfterSend();
            break;
        case 3:
            activity.hideProgress();
            // Case 3 covers every failed send, including one that threw, with a send-failed toast.
            CommonUtils.showToast((Context) activity, "发送失败~");
            break;
        case 7:
            activity.updateMenuItems();
            break;
        case 8:
            // Case 8 opens the bottom dialog with menuItems as its rows.
            Intent intent = new Intent(activity, BottomDialogActivity.class);
            intent.putExtra("listview_item", activity.menuItems);
            activity.startActivity(intent);
            // Registering the activity as the static listener lets BottomDialogItemClickListener
            // report the chosen row back to it; a row can only be tapped after the dialog is up.
            BottomDialogActivity.setDismissListener(activity);
            break;
        case 10:
            CommonUtils.showToast((Context) activity, "已屏蔽");
            activity.updateMenuItems();
            break;
        case 11:
            CommonUtils.showToast((Context) activity, "取消屏蔽");
            activity.updateMenuItems();
            break;
        case 12:
            CommonUtils.showToast((Context) activity, "屏蔽失败，请重试");
            break;
        case 13:
            CommonUtils.showToast((Context) activity, "取消失败，请重试");
            break;
        case 14:
            CommonUtils.showToast((Context) activity, "举报成功");
            break;
        case 15:
            CommonUtils.showToast((Context) activity, "举报失败，请重试");
            break;
        }
    }
}
