/*
 * Scroll listener for the setup screen whose onScrollFinished is empty, so finishing a scroll does
 * nothing.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.ElasticScrollListener;

class SetupUpdateListener implements ElasticScrollListener {

    final SetupActivity activity;

    SetupUpdateListener(SetupActivity act) {
        activity = act;
    }

    @Override
    public void onScrollFinished() {
    }
}
