package com.netease.jiu.ui;

import android.view.View;
import android.widget.EditText;

/**
 * When the comment input loses focus with nothing typed, the reply target is dropped, so the next
 * comment goes to the share itself.
 */
class CommentFocusListener implements View.OnFocusChangeListener {

	final ShareDetailActivity activity;

	CommentFocusListener(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		EditText input = (EditText) v;
		// Only when the input is left empty; typed text keeps the reply target. CommentThread
		// treats the empty id as a plain comment.
		if (!hasFocus && input.getText().length() == 0) {
			activity.replyToId = "";
			input.setHint(null);
		}
	}
}
