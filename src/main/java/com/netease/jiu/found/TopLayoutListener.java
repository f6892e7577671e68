/*
 * Records the top bar's height once, after its first layout, into topLayoutHeight, which slideView
 * uses as the slide distance. The listener removes itself first so that later layouts do not run
 * it again.
 */
package com.netease.jiu.found;

import android.view.ViewTreeObserver;

class TopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FoundHomeFragment fragment;

    TopLayoutListener(FoundHomeFragment target) {
        fragment = target;
    }

    @Override
    public void onGlobalLayout() {
        fragment.topLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
        fragment.topLayoutHeight = fragment.topLayout.getHeight();
    }  
}
