package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;

/**
 * Puts a loaded bitmap into the photo view of the row holder that asked for it.
 */
class ProductImageCallback implements ImageLoadCallback {

    final SearchRedProductAdapter adapter;

    private final ProductItemViewHolder holder;

    ProductImageCallback(SearchRedProductAdapter ada, ProductItemViewHolder viewHolder) {
        adapter = ada;
        holder = viewHolder;
    }

    @Override
    public void imageLoaded(Bitmap bmp, String url) {
        holder.photo.setImageBitmap(bmp);
    }
}
