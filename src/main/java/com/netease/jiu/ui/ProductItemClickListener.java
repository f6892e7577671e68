/*
 * Opens ProductDetailAActivity for the tapped product, passing its productId as the "productId"
 * extra.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.data.ProductBean;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
  final SearchProductListActivity activity;

  ProductItemClickListener(SearchProductListActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = new Intent(activity.activity,
        ProductDetailAActivity.class);
    // position - 1 maps list positions onto products, so position 1 opens products[0].
    intent.putExtra("productId",
        ((ProductBean) activity.products.get(position - 1)).productId);
    activity.startActivity(intent);
  }
}
