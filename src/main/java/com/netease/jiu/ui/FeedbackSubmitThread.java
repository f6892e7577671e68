/*
 * Sends the feedback text through MobileAgent on a worker thread. It keeps the returned id in
 * BackActivity.feedbackId and posts message 0 for the activity's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.util.DebugLog;
import com.netease.mobileanalysis.MobileAgent;

class FeedbackSubmitThread extends Thread {

    final BackActivity activity;

    private final String content;

    FeedbackSubmitThread(BackActivity act, String str) {
        activity = act;
        content = str;
    }

    @Override
    public void run() {
        activity.feedbackId = MobileAgent.sendNewFeedBack(null, content);
        DebugLog.debug(activity.tag, "feedbackId===" + activity.feedbackId);

        activity.handler.sendEmptyMessage(0);
    }
}
