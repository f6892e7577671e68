/*
 * Moves the pager to a fixed page when its tab label is clicked; bindTabs uses 0 for the square
 * tab and 1 for the followed tab. When the page changes, PageChangeListener then moves the cursor
 * and resizes the labels.
 */
package com.netease.jiu.found;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final FoundHomeFragment fragment;
    private int tabIndex = 0;

    public TabClickListener(FoundHomeFragment target, int index) {
        fragment = target;
        tabIndex = index;
    }

    public void onClick(View v) {
        // 切换到tabIndex
        fragment.pager.setCurrentItem(tabIndex);
    }
}
