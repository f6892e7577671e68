/*
 * Keeps EditTextActivity's input within EditTextActivity.maxLength as measured by makeLenth. After
 * each change it trims characters just before the cursor, then refreshes the remaining-count
 * label.
 */
package com.netease.jiu.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.jiu.util.CommonUtils;

class MaxLengthTextWatcher implements TextWatcher {
    final EditTextActivity activity;
    private int selectionStart;
    private int selectionEnd;

    MaxLengthTextWatcher(EditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The selection is saved first because it drives both the deletions and the final cursor
        // position.
        selectionStart = activity.editText.getSelectionStart();
        selectionEnd = activity.editText.getSelectionEnd();
        // Editing the Editable inside afterTextChanged would fire the watcher again, so it is
        // removed here and added back after the trimming.
        activity.editText.removeTextChangedListener(activity.textWatcher);
        while (activity.makeLenth(editable
                .toString()) > EditTextActivity.maxLength) {
            // Each pass removes the character just before the cursor and moves both marks back by
            // one. For example, with the cursor at 10, range 9 to 10 is deleted and the cursor
            // goes to 9. The toast is shown once per pass.
            editable.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
            CommonUtils.showToast(activity, "最多输入"
                    + EditTextActivity.maxLength + "个字");

        }
        activity.editText.setSelection(selectionStart);
        activity.editText.addTextChangedListener(activity.textWatcher);
        // The label is updated with the length after trimming, cast from makeLenth's result to
        // int.
        activity.updateLimitText((int) activity
                .makeLenth(editable.toString()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
