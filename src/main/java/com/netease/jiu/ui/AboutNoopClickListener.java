/*
 * A click listener tied to an AboutActivity whose onClick body is empty, so a click on the view it
 * is attached to runs no code.
 */
package com.netease.jiu.ui;

import android.view.View;

class AboutNoopClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutNoopClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
