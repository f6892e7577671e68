/*
 * Opens PhotoViewActivity at the picture the user tapped.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.util.AppState;

class ProductDetailBItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDetailBActivity owner;

	ProductDetailBItemClickListener(ProductDetailBActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The URL list travels through the shared AppState.keywords field, so it must be set
		// before startActivity. The intent carries only the start index, for example 2 for the
		// third picture.
		AppState.keywords = owner.picUrls;
		Intent intent = new Intent(owner.context4,
				PhotoViewActivity.class);
		intent.putExtra("index", position);
		owner.startActivity(intent);
	}
}
