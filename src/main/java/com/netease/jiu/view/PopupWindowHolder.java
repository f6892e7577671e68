package com.netease.jiu.view;

import android.widget.PopupWindow;

/**
 * Holds a popup window, given when the holder is made, so it can be dismissed.
 */
public class PopupWindowHolder {

    private PopupWindow popupWindow;

    public PopupWindowHolder(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
