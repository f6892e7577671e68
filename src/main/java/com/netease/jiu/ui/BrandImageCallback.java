/*
 * Receives a loaded brand image and shows it as the background of the activity's brandImage view.
 * The bitmap is wrapped in a BitmapDrawable built with the activity's resources, so it is scaled
 * for the screen density.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.netease.jiu.util.ImageLoadCallback;

class BrandImageCallback implements ImageLoadCallback {
    final BrandDetailActivity activity;

    BrandImageCallback(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String url) {
        Drawable image = new BitmapDrawable(activity.context.getResources(),
                bitmap);
        activity.brandImage.setBackgroundDrawable(image);
    }
}
