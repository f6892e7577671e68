/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's normal
 * touch handling still runs.
 */
package com.netease.jiu.view;

import android.view.MotionEvent;
import android.view.View;

class SwitchButtonTouchListener implements View.OnTouchListener {

    final SwitchButton button;

    SwitchButtonTouchListener(SwitchButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
