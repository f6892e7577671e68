/*
 * Shows a loaded bitmap in the one ImageView it was made for. It wraps the bitmap in a
 * BitmapDrawable built with the gallery context's resources, so the display density applies.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.netease.jiu.util.ImageLoadCallback;

class GalleryImageCallback implements ImageLoadCallback {
    final GalleryAdapter adapter;
    private final ImageView imageView;

    GalleryImageCallback(GalleryAdapter adapter, ImageView imageview) {
        this.adapter = adapter;
        imageView = imageview;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String s) {
        imageView.setImageDrawable(new BitmapDrawable(adapter.context.getResources(), bitmap));
    }
}
