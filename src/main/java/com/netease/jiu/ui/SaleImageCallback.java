/*
 * Places a loaded bitmap into the DiscoverSaleView this callback was created for.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.DiscoverSaleView;

class SaleImageCallback implements ImageLoadCallback {

    final DiscoverActivity activity;
    private final DiscoverSaleView saleView;

    SaleImageCallback(DiscoverActivity activity, DiscoverSaleView saleView) {
        this.activity = activity;
        this.saleView = saleView;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String url) {
        // Each callback holds its own view, so an image that loads late still goes to the view
        // that asked for it.
        saleView.setImage(bitmap);
    }

}
