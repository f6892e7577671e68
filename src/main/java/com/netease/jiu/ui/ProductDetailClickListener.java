/*
 * Opens ProductDetailRedActivity from the adapter's activity when a row's comment area is tapped,
 * passing the product id as the productId extra.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.SearchRedProductBean;

class ProductDetailClickListener implements View.OnClickListener {

    final SearchRedProductAdapter adapter;

    /**
     * Bound when the row is drawn; a recycled row gets a new listener with its own bean.
     */
    private final SearchRedProductBean bean;

    ProductDetailClickListener(SearchRedProductAdapter ada, SearchRedProductBean b) {
        adapter = ada;
        bean = b;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProductDetailRedActivity.class);
        intent.putExtra("productId", bean.productId);
        adapter.activity.startActivity(intent);
    }
}
