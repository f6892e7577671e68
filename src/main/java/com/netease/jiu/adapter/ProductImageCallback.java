/*
 * Passes a loaded bitmap to the HomeRecommendView it was made for. ProductAdapter never reuses
 * such a view, so there is no staleness check.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.HomeRecommendView;

class ProductImageCallback implements ImageLoadCallback {
    final ProductAdapter adapter;
    private final HomeRecommendView view;

    ProductImageCallback(ProductAdapter adapter, HomeRecommendView homerecommendview) {
        this.adapter = adapter;
        view = homerecommendview;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String s)
    {
        view.setProductImage(bitmap);
    }
}
