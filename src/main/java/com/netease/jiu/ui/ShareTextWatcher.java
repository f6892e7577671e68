/*
 * Keeps ShareActivity's content field to at most 300 characters. After each edit it deletes
 * characters just before the cursor, then restores the cursor and refreshes the word count.
 */
package com.netease.jiu.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ShareTextWatcher implements TextWatcher {

    final ShareActivity activity;

    private int selectionStart;

    private int selectionEnd;

    ShareTextWatcher(final ShareActivity act) {
        activity = act;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cursor range is read before trimming, so deletions start at the cursor.
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();

        // Trim text before the cursor until the content fits in 300 characters.
        activity.contentEdit.removeTextChangedListener(activity.textWatcher);
        // With the watcher detached, these deletions do not call back into this method. For
        // example, pasting up to 303 characters with the cursor at 303 removes the character
        // before the cursor three times, leaving 300 with the cursor at 300.
        while (s.toString().length() > 300) {
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }

        activity.contentEdit.setSelection(selectionStart);
        // Reattached only after the text fits, so the next edit is checked again.
        activity.contentEdit.addTextChangedListener(activity.textWatcher);

        activity.updateWordCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
