/*
 * Callback interface that hands a listener a new integer index.
 */
package com.netease.jiu.view;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
