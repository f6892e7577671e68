/*
 * Click handler for the tabs of the product search screen. It maps the tapped view id to a key and
 * marks that tab's indicator. In list mode it then works out a sortType from the key and the arrow
 * icons and starts a SortedFeedLoadThread. In any other mode it swaps the product list to a
 * FilterListAdapter for the key, with FilterSelectListener handling taps. The price and proof
 * arrow icons carry the sort direction between taps, so they must stay in step with sortType.
 */
package com.netease.jiu.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;

class SearchTabClickListener implements android.view.View.OnClickListener {
  final SearchProductListActivity activity;

  SearchTabClickListener(SearchProductListActivity mActivity) {
    activity = mActivity;
  }

  public void onClick(View view) {
    activity.sortOrder = activity.labelNames.get(view.getId());
    // A brand tab is treated as "uv", which FilterListAdapter shows as the letter-indexed brand
    // list.
    if (activity.sortOrder.equals("brand")) {
      activity.sortOrder = "uv";
    }

    activity.selectedIndicators.get(activity.sortOrder).setVisibility(
        View.VISIBLE);
    for (Map.Entry<String, View> e : activity.selectedIndicators.entrySet()) {
      if (!e.getKey().equals(activity.sortOrder)) {
        e.getValue().setVisibility(View.INVISIBLE);
      }
    }
    activity.showLoading();

    if (activity.viewMode.equals("list")) {
      activity.loadingMore = false;
      // Paging restarts at page 1 for each new sort.
      activity.currentPage = 1;
      if (activity.sortOrder.equals("uv")
          || activity.sortOrder.equals("flavor")) {
        activity.labelViews.get("price")
            .setCompoundDrawables(null, null, activity.arrowIconDown, null);
        activity.labelViews.get("proof")
            .setCompoundDrawables(null, null, activity.arrowIconDown, null);
        activity.sortType = 7;
      } else if (activity.sortOrder.equals("price")) {
        activity.labelViews.get("proof")
            .setCompoundDrawables(null, null, activity.arrowIconDown, null);
        Drawable[] drawables = activity.labelViews.get(
            "price").getCompoundDrawables();
        // A down or neutral arrow switches price to up with sortType 2, and an up arrow switches
        // it to the neutral icon with sortType 1. Three taps starting from down give 2, 1, 2.
        if (drawables[2].equals(activity.arrowIconDown)
            || drawables[2].equals(activity.arrowIcon)) {
          activity.labelViews.get("price")
              .setCompoundDrawables(null, null, activity.arrowIconUp,
                  null);
          activity.sortType = 2;
        } else if (drawables[2].equals(activity.arrowIconUp)) {
          activity.labelViews.get("price")
              .setCompoundDrawables(null, null, activity.arrowIcon, null);
          activity.sortType = 1;
        }
      } else if (activity.sortOrder.equals("proof")) {
        activity.labelViews.get("price")
            .setCompoundDrawables(null, null, activity.arrowIconDown, null);
        Drawable[] drawables = activity.labelViews
            .get("proof")
            .getCompoundDrawables();
        // Proof cycles the same way, with sortType 4 for the up arrow and 3 for the neutral icon.
        if (drawables[2].equals(activity.arrowIconDown)
            || drawables[2].equals(activity.arrowIcon)) {
          activity.labelViews
              .get("proof")
              .setCompoundDrawables(null, null, activity.arrowIconUp,
                  null);
          activity.sortType = 4;
        } else if (drawables[2].equals(activity.arrowIconUp)) {
          activity.labelViews
              .get("proof")
              .setCompoundDrawables(null, null, activity.arrowIcon,
                  null);
          activity.sortType = 3;
        }
      }
      new SortedFeedLoadThread(this)
          .start();
    } else {
      // Outside list mode the price and proof arrows are removed.
      activity.labelViews.get("price")
          .setCompoundDrawables(null, null, null, null);
      activity.labelViews.get("proof")
          .setCompoundDrawables(null, null, null, null);
      activity.productList.applyAdapter(new FilterListAdapter(activity, activity.sortOrder));
      activity.productList
          .setOnItemClickListener(new FilterSelectListener(
              this));

    }
  }
}
