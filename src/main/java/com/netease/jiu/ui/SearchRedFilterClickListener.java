/*
 * Opens SearchRedFilterActivity, passing the current query string as the params extra, and starts
 * it for a result with request code 0.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

class SearchRedFilterClickListener implements View.OnClickListener {

    final SearchRedProductActivity activity;

    SearchRedFilterClickListener(SearchRedProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchRedFilterActivity.class);
        intent.putExtra("params", activity.queryParams);
        activity.startActivityForResult(intent, 0);
    }
}
