/*
 * Records the tab bar's height once, after layout has measured it. The listener unregisters itself
 * first, so later layout passes do not overwrite tabLayoutHeight.
 */
package com.netease.jiu.found;

import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoundHomeFragment fragment;

    TabLayoutListener(FoundHomeFragment target) {
        fragment = target;
    }

    @Override
    public void onGlobalLayout() {
        fragment.tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
        fragment.tabLayoutHeight = fragment.tabLayout.getHeight();
    }
}
