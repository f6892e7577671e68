package com.netease.jiu.adapter;

import android.graphics.Bitmap;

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
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String s) {
        // If the row was recycled meanwhile, the image goes onto the reused view.
        holder.thumb.setImageBitmap(bitmap);
    }
}
