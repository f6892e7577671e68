/*
 * Image-load callback tied to one row holder. The constructor tags the holder's photo view with
 * this callback, and imageLoaded sets the bitmap only while that tag still points to this
 * callback.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;

class ProductImageCallback implements ImageLoadCallback {

    final SearchRedProductAdapter adapter;

    private final ProductItemViewHolder holder;

    ProductImageCallback(SearchRedProductAdapter ada, ProductItemViewHolder viewHolder) {
        adapter = ada;
        holder = viewHolder;
        // Replaces any earlier callback's tag, so loads started before the row was rebound are
        // dropped.
        holder.photo.setTag(R.id.image, this);
    }

    @Override
    public void imageLoaded(Bitmap bmp, String url) {
        // Only the callback made last for this holder may set its photo.
        if (holder.photo.getTag(R.id.image) != this) {
            return;
        }
        holder.photo.setImageBitmap(bmp);
    }
}
