/*
 * Image-load callback that puts the downloaded bitmap into FriendActivity's icon view, wrapped in
 * a BitmapDrawable built with the activity's resources so it takes the display density; the url is
 * not used.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class FriendAvatarLoadCallback implements ImageLoadCallback {

    final FriendActivity activity;

    FriendAvatarLoadCallback(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoaded(final Bitmap bitmap, final String url) {
        activity.icon.setImageDrawable(new BitmapDrawable(activity
                .getResources(), bitmap));
    }

}
