/*
 * Opens a new FoundNormalActivity filtered by the tag that was tapped. The tag is written into
 * shared static state that later loads read.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.util.AppState;

class FoundNormalTagClickListener implements View.OnClickListener {
    final FoundNormalActivity activity;
    private final String tag;

    FoundNormalTagClickListener(FoundNormalActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // AppState.province is static and stays set after this screen is gone. Every later feed
        // load that checks it will take the province branch until it is changed.
        AppState.province = tag;
        Intent intent =
                new Intent(activity.activity, FoundNormalActivity.class);
        // The new screen is started with index 3.
        intent.putExtra("index", 3);
        activity.startActivity(intent);

    }
}
