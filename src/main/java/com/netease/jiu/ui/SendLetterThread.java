/*
 * Sends a chat letter to receiverId on a background thread and, on success, builds the local copy
 * the chat screen shows. The text goes both as a form field and as the third value of the argument
 * array. A reply with result 1 and data fills pendingMessage and sends message 2; any other
 * outcome sends message 3, a send-failed toast.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.LetterBean;
import com.netease.jiu.data.LetterSendBean;
import com.netease.jiu.data.LetterSendFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class SendLetterThread extends Thread {
    final ChatActivity activity;
    private final String content;

    SendLetterThread(ChatActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        HashMap<String, String> filesParams = new HashMap<String, String>();

        // Any exception from the request is caught here and handled the same way as a failed
        // reply.
        try {
            filesParams.put("content", content);

            activity.sendFeed = HttpUtils.postObject(
                    LetterSendFeed.class, activity, filesParams,
                    59, new String[] {
                            UserPrefs.getUserid(activity),
                            activity.receiverId, content });
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendFeed = null;
        }

        // An exception clears sendFeed, so a feed from an earlier send is not read here.
        if (activity.sendFeed == null || activity.sendFeed.result != 1 || activity.sendFeed.data == null) {
            activity.handler.sendEmptyMessage(3);
        } else {
            LetterSendBean data = activity.sendFeed.data;
            // pendingMessage is built in full before message 2 goes out, so the main thread never
            // sees a half-filled letter.
            activity.pendingMessage = new LetterBean();
            // Only messageId comes from the server reply; the sender's id, icon and nickname come
            // from UserPrefs.
            activity.pendingMessage.messageId = data.messageId;
            activity.pendingMessage.content = content;
            activity.pendingMessage.receiver = activity.receiverId;
            activity.pendingMessage.sender = UserPrefs.getUserid(activity);
            // postDt is the local clock at send time in milliseconds, not a time taken from the
            // reply.
            activity.pendingMessage.postDt = System.currentTimeMillis();
            activity.pendingMessage.icon = UserPrefs.getIcon(activity);
            activity.pendingMessage.nickName = UserPrefs.getNickname(activity);
            activity.handler.sendEmptyMessage(2);
        }
    }
}
