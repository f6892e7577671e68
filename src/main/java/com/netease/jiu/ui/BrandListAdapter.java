/*
 * Turns the activity's shared brandItems list, which mixes letter strings and BrandBean entries,
 * into rows. Letters become section headers and brands become rows with a name and a logo. Each
 * logo is filled in later through a BrandLogoImageCallback that holds the row's ImageView.
 */
package com.netease.jiu.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;

class BrandListAdapter extends BaseAdapter {
	
	final SearchBrandActivity activity;

	BrandListAdapter(SearchBrandActivity activity) {
		this.activity = activity;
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
		// The id is just the position, since items give no key of their own here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object obj = activity.brandItems.get(position);
		// convertView is not reused, so each call inflates a fresh row.
		View view = null;
		if (obj instanceof String) {
			//字母
			view = activity.inflater.inflate(R.layout.search_brand_view, parent, false);
			TextView label = (TextView) view.findViewById(R.id.search_brand_item_letter);
			label.setText((String)obj);
		} else if (obj instanceof BrandBean) {
			view = activity.inflater.inflate(R.layout.search_brand_item_view, parent, false);
			TextView label = (TextView) view.findViewById(R.id.search_brand_item_name);
			label.setText(((BrandBean)obj).name);
			ImageView img = (ImageView) view.findViewById(R.id.search_brand_item_logo);
			// Brands without a logo URL make no image request and leave the logo view as inflated.
			if (!TextUtils.isEmpty(((BrandBean)obj).logo)) {
				activity.appState.displayImage(((BrandBean)obj).logo, new BrandLogoImageCallback(this, img));
			}
		} else {
			// Any other item type gets an empty placeholder View, so the adapter does not return
			// null.
			view = new View(activity);
		}
		return view;
	}

}
