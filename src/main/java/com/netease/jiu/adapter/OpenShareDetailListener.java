/*
 * Opens ShareDetailActivity for one share when its view is clicked. It passes the share id as the
 * "shareId" extra and starts the activity from the adapter's activity with request code 1, so that
 * activity gets the result back.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.ShareBean;
import com.netease.jiu.ui.ShareDetailActivity;

class OpenShareDetailListener implements View.OnClickListener {
    final ShareAdapter adapter; 
    private final ShareBean share;

    OpenShareDetailListener(final ShareAdapter a, final ShareBean sb) {
        adapter = a;
        share = sb;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(adapter.activity, ShareDetailActivity.class);
        in.putExtra("shareId", share.shareId);
        adapter.activity.startActivityForResult(in, 1);
    }
}
