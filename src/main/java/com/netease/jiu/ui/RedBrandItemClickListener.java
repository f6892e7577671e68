/*
 * Opens SearchRedProductActivity for a tapped brand, passing its brandId as a String extra. Taps
 * on letter header rows do nothing.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.data.BrandBean;

class RedBrandItemClickListener implements AdapterView.OnItemClickListener {
  final SearchRedBrandActivity activity;

  RedBrandItemClickListener(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // position - 1 maps list rows onto brandItems, so row 1 reads brandItems[0].
    Object item = activity.brandItems.get(position - 1);
    if (item instanceof BrandBean) {
      BrandBean brand = (BrandBean) item;
      Intent intent = new Intent(activity,
          SearchRedProductActivity.class);
      intent.putExtra("brandId", String.valueOf(brand.brandId));
      activity.startActivity(intent);
    }
  }

}
