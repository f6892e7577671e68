/*
 * Click listener for one dealer row on the brand detail screen. It opens DealersActivity for the
 * activity's brandId and this dealer's province. The dealer is fixed when the listener is built,
 * so each row needs its own instance.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.DealerBean;

class DealerClickListener implements View.OnClickListener {
    final BrandDetailActivity activity;
    private final DealerBean dealer;

    DealerClickListener(BrandDetailActivity activity, DealerBean dealer) {
        this.activity = activity;
        this.dealer = dealer;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, DealersActivity.class);
        intent.putExtra("brandId", activity.brandId);
        intent.putExtra("province", dealer.province);
        activity.startActivity(intent);
    }
}
