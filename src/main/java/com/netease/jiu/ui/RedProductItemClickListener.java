/*
 * Opens ProductDetailRedActivity for the tapped product, passing its productId as the "productId"
 * extra.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.data.SearchRedProductBean;

class RedProductItemClickListener implements AdapterView.OnItemClickListener {
  final SearchRedProductActivity activity;

  RedProductItemClickListener(SearchRedProductActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = new Intent(activity,
        ProductDetailRedActivity.class);
    // position - 1 maps list rows onto products, so row 1 opens products[0].
    intent.putExtra("productId",
        ((SearchRedProductBean) activity.products.get(position - 1)).productId);
    activity.startActivity(intent);
  }
}
