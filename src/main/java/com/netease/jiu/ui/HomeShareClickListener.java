/*
 * Click listener that opens ShareDetailActivity for one captured share, putting its shareId in the
 * intent under the extra key shareId.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.ShareBean;

class HomeShareClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private final ShareBean shareBean;

    HomeShareClickListener(final HomeActivity activity,
                           final ShareBean shareBean) {
        this.activity = activity;
        this.shareBean = shareBean;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, ShareDetailActivity.class);
        intent.putExtra("shareId", shareBean.shareId);
        activity.startActivity(intent);
    }

}
