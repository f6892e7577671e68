/*
 * Shows a three-item options dialog when a comment is tapped, but only if the user is logged in.
 * Item clicks are handed to CommentOptionsListener along with this listener and both comments.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.Arrays;

class CommentOptionsClickListener implements View.OnClickListener {
	final AbsCommentActivity owner;
	private final CommentBean comment;
	private final CommentBean replyComment;

	CommentOptionsClickListener(AbsCommentActivity owner, CommentBean comment, CommentBean replyComment) {
		this.owner = owner;
		this.comment = comment;
		this.replyComment = replyComment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View paramView) {
		// The shared reply prefix is cleared on every tap, before the login check, so a prefix
		// left over from an earlier reply is not reused.
		AppState.replyPrefix = "";
		if (CommonUtils.ensureLoggedIn(owner.context)) {
			String[] reply = { owner
					.getString(R.string.comment_reply_title) };
			String[] options;
			// 自己的评论可删除，他人的评论可举报
			if (UserPrefs.getUserId(owner.context).equals(comment.userId)) {
				// Copying the one-element array to length 3 keeps the reply item at index 0 and
				// adds two null slots. These are filled next: delete or report at index 1, and
				// cancel at index 2.
				options = Arrays.copyOf(reply, reply.length + 2);
				options[1] = owner
						.getString(R.string.comment_delete);
				options[2] = owner.getString(R.string.home_cancel);
			} else {
				options = Arrays.copyOf(reply, reply.length + 2);
				options[1] = owner.getString(R.string.report);
				options[2] = owner.getString(R.string.home_cancel);
			}
			AlertDialog dialog = new AlertDialog.Builder(owner.context).setTitle(
					"").setIcon(android.R.drawable.ic_lock_lock).setItems(
					options,
					new CommentOptionsListener(CommentOptionsClickListener.this, 
							comment, replyComment)).create();
			dialog.show();
		}
	}
}
