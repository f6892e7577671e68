/*
 * Opens the sale detail screen for the SaleBean that this listener was created with, passing its
 * fields in a Bundle.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.jiu.data.SaleBean;

class SaleClickListener implements View.OnClickListener {

    final DiscoverActivity activity;
    private final SaleBean sale;

    SaleClickListener(DiscoverActivity activity, SaleBean sale) {
        this.activity = activity;
        this.sale = sale;
    }

    @Override
    public void onClick(View v) {
        // 跳转到详细页面
        Intent intent = new Intent(activity.context, SaleShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("discover_singleDetailUrl", sale.detailUrl);
        bundle.putString("discover_singleImgUrl", sale.imgUrl);
        bundle.putString("discover_singleName", sale.siteName);
        // Adding "" turns saleId into a String, so the target reads every value as a string.
        bundle.putString("discover_singleId", sale.saleId + "");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
