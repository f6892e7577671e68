/*
 * Click handler for a row in the filter list. It slides the filter panel aside and records the
 * chosen brand or condition id on the activity. It then starts a FilteredFeedLoadThread to fetch
 * the matching products and resets the tab bar to its default look.
 */
package com.netease.jiu.ui;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;

import java.util.Map;

class FilterSelectListener implements AdapterView.OnItemClickListener {
  final SearchTabClickListener listener;

  FilterSelectListener(SearchTabClickListener l) {
    this.listener = l;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // A letter header row of the brand list is passed over.
    if (parent.getItemAtPosition(position) instanceof String) {
      return;
    }
    // The panel moves right by 80% of its width over 200 ms; a 500 px wide panel, for example,
    // shifts 400 px.
    TranslateAnimation taHide = new TranslateAnimation(0.0f, (int) (listener.activity.filterContainer
        .getWidth() * 0.8),
        0.0f, 0.0f);
    taHide.setDuration(200L);
    this.listener.activity.filterContainer.startAnimation(taHide);
    if (this.listener.activity.sortOrder.equals("brand")
        || this.listener.activity.sortOrder
            .equals("uv")) {
      // In either brand mode the key becomes "brand", so the lookup below and the query key both
      // use it.
      this.listener.activity.sortOrder = "brand";
      // Rows are offset by one from entries, so position 1 reads entry 0.
      this.listener.activity.flavorId = String
          .valueOf(((BrandBean) this.listener.activity.conditionMap
              .get(this.listener.activity.sortOrder).get(position - 1)).brandId);
    } else {
      this.listener.activity.flavorId = this.listener.activity.idNames.get(position - 1).id;
    }
    // brandId receives the key name, not an id; SortedFeedLoadThread later joins it with "Id=" and
    // flavorId to build its query.
    this.listener.activity.brandId = this.listener.activity.sortOrder;
    this.listener.activity.brandIndexList.setVisibility(View.GONE);
    new FilteredFeedLoadThread(this).start();
    this.listener.activity.uvContainer.setVisibility(View.VISIBLE);
    this.listener.activity.uvText.setText(R.string.search_product_list_uv);
    this.listener.activity.proofContainer.setVisibility(View.VISIBLE);
    this.listener.activity.priceContainer.setVisibility(View.VISIBLE);
    this.listener.activity.flavorContainer.setVisibility(View.GONE);
    // Every tab indicator is hidden, and then only the uv one is shown again.
    for (Map.Entry<String, View> e : this.listener.activity.selectedIndicators
        .entrySet()) {
      e.getValue().setVisibility(View.INVISIBLE);
    }
    this.listener.activity.uvSelected.setVisibility(View.VISIBLE);
    this.listener.activity.labelViews.get(
        "price").setCompoundDrawables(null, null, this.listener.activity.arrowIconDown, null);
    this.listener.activity.labelViews.get(
        "proof").setCompoundDrawables(null, null, this.listener.activity.arrowIconDown, null);
  }
}
