package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.util.AppState;

class HomeFoundClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private final String product;

    HomeFoundClickListener(final HomeActivity activity, final String product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(final View v) {
        // The topic goes into the static province field, not the intent, so FoundNormalActivity reads it
        // from AppState.
        AppState.province = product;
        Intent intent = new Intent(activity.activity, FoundNormalActivity.class);
        activity.startActivity(intent);
    }

}
