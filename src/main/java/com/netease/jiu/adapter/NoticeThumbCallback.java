package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;

/**
 * Sets a loaded thumbnail into the notice holder it was given.
 */
class NoticeThumbCallback implements ImageLoadCallback {
    final NoticeAdapter adapter;
    private final NoticeViewHolder holder;

    NoticeThumbCallback(NoticeAdapter adapter, NoticeViewHolder noticeviewholder) {
        this.adapter = adapter;
        holder = noticeviewholder;
        holder.thumb.setTag(R.id.image, this);
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String s) {
        // If the row was recycled meanwhile, only the callback made last for it may set the image.
        if (holder.thumb.getTag(R.id.image) != this) {
            return;
        }
        holder.thumb.setImageBitmap(bitmap);
    }
}
