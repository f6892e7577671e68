package com.netease.jiu.view;

import android.widget.PopupWindow;

/**
 * Holds a popup window so it can be dismissed; it must be set before dismiss() is called.
 */
public class PopupWindowHolder {

    private PopupWindow popupWindow;

    public void dismiss() {
        popupWindow.dismiss();
    }
}
