/*
 * Callback with a selection by position plus show and hide notifications.
 */
package com.netease.jiu.view;

public interface ChoiceCallback {
    public void select(int position);
    public void show();
    public void hide();
}
