package com.netease.jiu.adapter;

import android.graphics.Bitmap;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoadCallback;

/**
 * Sets a loaded icon into the holder it was given.
 */
class NoticeIconCallback implements ImageLoadCallback {
    final NoticeAdapter adapter;
    private final NoticeViewHolder holder;

    NoticeIconCallback(NoticeAdapter adapter, NoticeViewHolder noticeviewholder) {
        this.adapter = adapter;
        holder = noticeviewholder;
        holder.icon.setTag(R.id.icon, this);
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String s) {
        // The holder may have been recycled to another row by the time this runs: only the
        // callback made last for it may set its icon.
        if (holder.icon.getTag(R.id.icon) != this) {
            return;
        }
        holder.icon.setImageBitmap(bitmap);
    }
}
