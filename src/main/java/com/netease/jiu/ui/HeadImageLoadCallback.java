/*
 * Image-load callback that shows the loaded bitmap in HeadImageActivity's headImage view, wrapped
 * in a BitmapDrawable built with the activity's resources; the url argument is not used.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class HeadImageLoadCallback implements ImageLoadCallback {

    final HeadImageActivity activity;

    HeadImageLoadCallback(final HeadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoaded(final Bitmap bitmap, final String url) {
        activity.headImage.setImageDrawable(new BitmapDrawable(activity
                .getResources(), bitmap));
    }

}
