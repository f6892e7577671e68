/*
 * Callback with no arguments, signalling that a panel was dismissed.
 */
package com.netease.jiu.view;

public interface OnPanelDismissed
{
    void onDismissed();
}
