/*
 * Click listener that closes HeadImageActivity by finishing it, whichever view was clicked.
 */
package com.netease.jiu.ui;

import android.view.View;

class HeadImageCloseListener implements View.OnClickListener {

    final HeadImageActivity activity;

    HeadImageCloseListener(final HeadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

}
