/*
 * List adapter for the filter view of the product search screen, with two modes chosen by the key.
 * With key "uv" it shows the activity's "brand" condition list, where String items are letter
 * headers and BrandBean items are brands whose logos load through appState; it also wires up the
 * side letter index. With any other key it copies that key's condition entries into the activity's
 * shared idNames list and shows their names as plain text rows.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;

import java.util.Collections;

class FilterListAdapter extends BaseAdapter {
  String filterKey;
  final SearchProductListActivity activity;

  public FilterListAdapter(SearchProductListActivity productListActivity,
                           String key) {
    activity = productListActivity;
    filterKey = key;
    if (filterKey.equals("uv")) {
      activity.brandIndexList.setVisibility(View.VISIBLE);
      activity.brandIndexList.setOnItemClickListener(new FilterItemClickListener(this));
      activity.brandIndexList.setAdapter(new FilterTextAdapter(this));
    } else {
      activity.brandIndexList.setVisibility(View.GONE);
      activity.idNames.clear();
      // idNames is cleared first so rows from an earlier key don't remain, and getView reads names
      // from this copy.
      activity.idNames.addAll(activity.conditionMap.get(key));
      if (activity.sortType == 1
          || activity.sortType == 3) {
        // For sortType 1 or 3 the copied entries are shown in reverse order.
        Collections.reverse(activity.idNames);
      }
    }
    activity.hideLoading();

  }

  @Override
  public int getCount() {
    return filterKey.equals("uv") ? activity.conditionMap
        .get("brand").size()
        : activity.idNames.size();
  }

  @Override
  public Object getItem(int position) {
    return filterKey.equals("uv") ? activity.conditionMap
        .get("brand").get(position)
        : activity.conditionMap.get(filterKey).get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // No view is recycled here: each call inflates a fresh row.
    if (filterKey.equals("uv")) {
      Object item = activity.conditionMap
          .get("brand")
          .get(position);
      // An item that is neither a String nor a BrandBean leaves the view as it was passed in.
      if (item instanceof String) {
        view = activity.inflater.inflate(R.layout.search_brand_view, parent,
            false);
        ((TextView) view.findViewById(R.id.search_brand_item_letter))
            .setText((String) item);
      } else if (item instanceof BrandBean) {
        view = activity.inflater.inflate(R.layout.search_brand_item_view,
            parent, false);
        ((TextView) view.findViewById(R.id.search_brand_item_name))
            .setText(((BrandBean) item).name);
        ImageView logo = ((ImageView) view
            .findViewById(R.id.search_brand_item_logo));
        activity.appState.displayImage(
            ((BrandBean) item).logo,
            new BrandLogoImageCallback2(this, logo));
      }
    } else {
      TextView flavorItem = (TextView) activity.inflater.inflate(
          android.R.layout.simple_expandable_list_item_1, parent, false);
      flavorItem.setText(activity.idNames.get(position).name);
      flavorItem.setTextColor(Color.parseColor("black"));
      flavorItem.setTextSize(15);
      view = flavorItem;
    }
    return view;
  }
}
