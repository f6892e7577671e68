/*
 * Caps the chat input at ChatActivity.pageSize, as measured by the activity's
 * computeMessageLength, by trimming characters just before the cursor after each edit. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.netease.jiu.util.CommonUtils;

class InputLengthWatcher implements TextWatcher {
    private int selectionStart;
    private int selectionEnd;
    final ChatActivity activity;

    InputLengthWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.inputText.getSelectionStart();
        selectionEnd = activity.inputText.getSelectionEnd();
        // Detaching the watcher first keeps the deletions below from calling afterTextChanged
        // again; it is attached again at the end.
        activity.inputText.removeTextChangedListener(activity.textWatcher);

        // Each pass deletes the one character before a collapsed cursor and shows a toast. For
        // example, with pageSize 10, the cursor at 12 and every character counting one, it deletes
        // 11..12 and then 10..11, leaving the cursor at 10 after two toasts.
        while (activity.computeMessageLength(s.toString()) > ChatActivity.pageSize) {
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
            CommonUtils.showToast((Context) activity, "最多输入" + ChatActivity.pageSize
                    + "个字");
        }

        // The cursor goes back to where the trimming stopped, or stays where the edit left it if
        // nothing was trimmed.
        activity.inputText.setSelection(selectionStart);
        activity.inputText.addTextChangedListener(activity.textWatcher);
    }

}
