/*
 * Posts a comment or a reply on a background thread. It builds form fields from the signed-in
 * user, the activity's refId and params[0], sends them, and stores the reply in the activity's
 * feed. CommonUtils.submitIfValid then receives that feed together with the activity's content,
 * and message 0 makes CommentHandler call onSubmitResult on the main thread.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class PostCommentThread extends Thread {
    /**
     * params[0] is the comment text; run reads it, so the array needs at least one element.
     */
    private final String[] params;
    final CommentActivity activity;

    PostCommentThread(CommentActivity activity, String[] params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        HashMap<String, String> files = new HashMap<String, String>();
        
        files.put("userId", UserPrefs.getUserId(activity.context));
        files.put("refId", String.valueOf(activity.refId));
        // A refCommentId above 0 marks a reply; zero or a negative value posts a plain comment
        // without a refCommentId field.
        if (activity.refCommentId > 0) {
        	files.put("refCommentId", String.valueOf(activity.refCommentId));
        	// For a reply, AppState.replyPrefix is prefixed to the text.
        	files.put("content", AppState.replyPrefix + params[0]);
		} else {
			files.put("content", params[0]);
		}

        // Every value travels in the form fields, so the argument array is empty.
        activity.feed = HttpUtils.postObject(AbstractFeed.class, activity, files, 6,
                new String[] {});
        CommonUtils.submitIfValid(activity.feed, activity.context, activity, 1, activity.content);
        // Sent after submitIfValid returns, whether the post succeeded or not.
        activity.handler.sendEmptyMessage(0);
    }
}
