/*
 * Opens ServiceActivity when the view this listener is attached to in AboutActivity is clicked.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

class ServiceClickListener implements View.OnClickListener {

    final AboutActivity activity;

    ServiceClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with activity.activity as its context.
        Intent intent = new Intent(activity.activity, ServiceActivity.class);
        activity.startActivity(intent);
    }
}
