/*
 * Handles the choice made in a comment's options dialog. Option 0 starts a reply, option 1 deletes
 * the comment if the current user wrote it and reports it otherwise, and any other choice closes
 * the dialog.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

import com.netease.jiu.R;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.UserPrefs;

class CommentOptionsListener implements DialogInterface.OnClickListener {
	
	final CommentOptionsClickListener owner;

	private final CommentBean comment;

	private final CommentBean replyComment;

	CommentOptionsListener(CommentOptionsClickListener owner, CommentBean comment, CommentBean replyComment) {
		this.owner = owner;
		this.comment = comment;
		this.replyComment = replyComment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// Sets the shared reply prefix, formatted with the commenter's nickname, before the
			// input is opened.
			AppState.replyPrefix = owner.owner.context.getString(R.string.comment_reply_pre, comment.nickName);
			// The reply targets replyComment's id but names the author of the tapped comment.
			owner.owner.openCommentInput(2, replyComment.commentId, comment.nickName);
		} else if (which == 1) {
			// equals is called on the stored user id, so that id must be non-null when this option
			// is chosen.
			if (UserPrefs.getUserId(owner.owner.context).equals(comment.userId)) {
				owner.owner.deleteComment(comment.commentId);
			} else {
				owner.owner.reportComment(comment.commentId);
			}
		} else {
			dialog.dismiss();
		}
	}

}
