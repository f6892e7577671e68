/*
 * Puts a loaded bitmap into the SearchIndexBrandView captured at construction. Whatever url is
 * reported, the bitmap goes to that one view.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.SearchIndexBrandView;

class SearchIndexBrandImageCallback implements ImageLoadCallback {
	
	final SearchActivity activity;

	private final SearchIndexBrandView brandView;

	SearchIndexBrandImageCallback(SearchActivity activity, SearchIndexBrandView brandView) {
		this.activity = activity;
		this.brandView = brandView;
	}

	@Override
	public void imageLoaded(Bitmap bm, String url) {
		brandView.setBrandImage(bm);
	}

}
