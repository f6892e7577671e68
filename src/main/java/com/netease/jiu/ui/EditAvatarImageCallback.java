/*
 * Shows a loaded bitmap as the avatar in EditDataActivity.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class EditAvatarImageCallback implements ImageLoadCallback {
    final EditDataActivity activity;

    EditAvatarImageCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String url) {
        // The bitmap is wrapped in a BitmapDrawable built with the activity's Resources, so it is
        // scaled for the screen density.
        activity.avatarView.setImageDrawable(new BitmapDrawable(
                activity.activity.getResources(), bitmap));
    }
}
