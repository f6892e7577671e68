/*
 * Load callback for the chat view: when the view reports a finished load, the activity fetches
 * messages again.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class ChatViewListener implements LoadCallback {
    final ChatActivity activity;

    ChatViewListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.fetchMessages();
    }
}
