/*
 * Callback reporting a SwitchButton's new checked state.
 */
package com.netease.jiu.view;

public interface SwitchCheckListener {
    public void onCheckedChanged(SwitchButton button, boolean isChecked);
}
