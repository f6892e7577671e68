/*
 * Shows each ProductBean as a HomeRecommendView with name, price, favourite count and comment
 * count. It adds flavour and proof for category 1 and a clicked star when favourited; the picture
 * arrives later through ProductImageCallback.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.jiu.R;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.view.HomeRecommendView;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
	private Context context;
	private List<ProductBean> products;
	private ImageLoader2 imageLoader;

	public ProductAdapter(Context context, List<ProductBean> products) {
		super();
		this.context = context;
		this.products = products;
		this.imageLoader = ImageLoader2.getInstance(context);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ProductBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeRecommendView view;
		ProductBean product = products.get(position);

		// convertView is ignored, so each bind builds a new view and image callbacks never reach a
		// reused one.
		view = new HomeRecommendView(context);
		imageLoader.displayImage(product.imgUrl, new ProductImageCallback(this, view));
		view.setProductName(product.name);
		// Flavour and proof are set and shown only for category 1.
		if (product.category == 1) {
			view.setFlavor(product.flavor);
			view.setProof(product.proof + "");
			view.showDetails();
		}
		// Appending "" turns the numeric fields into strings; the price goes through the
		// product_price_val format.
		view.setPrice(context.getString(R.string.product_price_val, product.indicativePrice + ""));
		view.setFavs(product.favorite + "");
		view.setComments(product.commentCount + "");
		// The star drawable is set only when isFavorite is 1; otherwise the view keeps its own
		// default.
		if (product.isFavorite == 1) {
			view.setStarResource(R.drawable.star1_click);
		}
		return view;
	}

}
