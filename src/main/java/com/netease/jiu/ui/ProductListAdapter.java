/*
 * Builds each row of the product result list from the activity's products list as a
 * HomeRecommendView. Each row shows the name, flavor, proof, price, favorite count and comment
 * count, gets its own favorite click listener, and has its image loaded asynchronously into that
 * view.
 */
package com.netease.jiu.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.jiu.R;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.HomeRecommendView;

class ProductListAdapter extends BaseAdapter {
	
	final SearchProductListActivity activity;

	ProductListAdapter(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.products.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductBean product = (ProductBean) activity.products.get(position);
		// A new view is made on every call and convertView is not reused, so each row gets its own
		// listener and image callback.
		HomeRecommendView view = new HomeRecommendView(activity.activity);
		view.showSeparators();
		view.setProductName(product.name);
		view.setFlavor(product.flavor);
		view.setProof(Utils.floatToString(product.proof));
		// sitePrice is used when it is non-empty; otherwise indicativePrice is shown, so an empty
		// sitePrice with indicativePrice 99 formats "99" into the price string.
		if (!TextUtils.isEmpty(product.sitePrice)) {
			view.setPrice(activity.getString(R.string.product_price_val, product.sitePrice));
		} else {
			view.setPrice(activity.getString(R.string.product_price_val, "" + product.indicativePrice));
		}
		view.setFavs("" + product.favorite);
		view.setComments("" + product.commentCount);
		// isFavorite is boxed, so null is checked first to avoid an unboxing exception, and only
		// the value 1 switches the star icon.
		if (product.isFavorite != null && product.isFavorite == 1) {
			view.setStarResource(R.drawable.star1_click);
		}
		//点赞
		view.getFavLayout().setOnClickListener(new ProductFavoriteClickListener(this, activity, position));
		activity.appState.displayImage(product.imgUrl, new HomeRecommendImageCallback(this, view));
		return view;
	}

}
