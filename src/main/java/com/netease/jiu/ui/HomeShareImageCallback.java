/*
 * Image-load callback tied to one HomeShareView that passes each loaded bitmap to that view's
 * setShareBitmap and ignores the url, so each view needs its own instance.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.netease.jiu.util.ImageLoadCallback;
import com.netease.jiu.view.HomeShareView;

class HomeShareImageCallback implements ImageLoadCallback {

    final HomeActivity activity;

    private final HomeShareView shareView;

    HomeShareImageCallback(final HomeActivity activity,
                           final HomeShareView shareView) {
        this.activity = activity;
        this.shareView = shareView;
    }

    @Override
    public void imageLoaded(final Bitmap bitmap, final String url) {
        shareView.setShareBitmap(bitmap);
    }

}
