/*
 * Adapter for the red-brand list, whose brandItems mix String letter headers and BrandBean brands.
 * getView picks a layout for each item type. It reuses a recycled view only when that view's tag
 * holds the matching holder, so a letter row is never rebound as a brand row or the reverse.
 */
package com.netease.jiu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;

public class RedBrandListAdapter extends BaseAdapter {

  final SearchRedBrandActivity activity;

  public RedBrandListAdapter(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public int getCount() {
    return activity.brandItems.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.brandItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    Object item = activity.brandItems.get(position);
    if (item instanceof String) {
      RedBrandLetterHolder holder;
      // The tag check matters because the adapter keeps BaseAdapter's single view type, so a
      // recycled view of either kind can be passed in.
      if (view == null || !(view.getTag() instanceof RedBrandLetterHolder)) {
        view = LayoutInflater.from(activity).inflate(
            R.layout.search_brand_view, parent, false);
        holder = new RedBrandLetterHolder(activity);
        holder.letterView = (TextView) view
            .findViewById(R.id.search_brand_item_letter);
        view.setTag(holder);
      } else {
        holder = (RedBrandLetterHolder) view.getTag();
      }
      // On reuse only the text changes; the inflated layout and its holder stay.
      holder.letterView.setText((String) item);
    } else if (item instanceof BrandBean) {

      RedBrandItemHolder holder;
      if (view == null || !(view.getTag() instanceof RedBrandItemHolder)) {
        view = LayoutInflater.from(activity).inflate(
            R.layout.search_red_brand_item, parent, false);
        holder = new RedBrandItemHolder(activity);
        holder.nameView = (TextView) view
            .findViewById(R.id.search_brand_item_name);
        view.setTag(holder);
      } else {
        holder = (RedBrandItemHolder) view.getTag();
      }
      holder.nameView.setText(((BrandBean) item).name);
    } else {
      // An item of any other type yields a null view.
      view = null;
    }
    return view;
  }
}
