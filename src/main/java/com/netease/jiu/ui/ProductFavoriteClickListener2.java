/*
 * Handles a tap on a row's favorite area. When CommonUtils.requireLoginForSubmit returns true for
 * this position, it calls the activity's accept with the position as the only array element.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

class ProductFavoriteClickListener2 implements View.OnClickListener {

    final SearchRedProductAdapter adapter;

    /**
     * Sent as text, so row 3 becomes "3".
     */
    private final int position;

    ProductFavoriteClickListener2(SearchRedProductAdapter ada, int posi) {
        adapter = ada;
        position = posi;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.requireLoginForSubmit(adapter.activity, adapter.activity, 1,
                position + "")) {
            adapter.activity.accept(new String[] { position + "" });
        }
    }
}
