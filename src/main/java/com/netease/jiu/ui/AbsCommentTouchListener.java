/*
 * On every touch, calls the activity's shareToWeibo and then hides the soft keyboard attached to
 * the touched view's window.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AbsCommentTouchListener implements View.OnTouchListener {

    final AbsCommentActivity activity;

    AbsCommentTouchListener(final AbsCommentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        activity.shareToWeibo();
        InputMethodManager inputMethod = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }

}
