/*
 * Receives the avatar bitmap from ImageLoader2 and shows it on the avatar of the holder captured
 * when the load was requested, wrapped in a BitmapDrawable built with the adapter context's
 * resources.
 */
package com.netease.jiu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.netease.jiu.util.ImageLoadCallback;

class LetterImageLoadedListener implements ImageLoadCallback {
    final LetterAdapter2 adapter;

    private final LetterViewHolder holder;

    LetterImageLoadedListener(final LetterAdapter2 adapter,
            final LetterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void imageLoaded(final Bitmap bitmap, final String imageUrl) {
        holder.avatar.setImageDrawable(new BitmapDrawable(adapter.context
                .getResources(), bitmap));
    }
}
