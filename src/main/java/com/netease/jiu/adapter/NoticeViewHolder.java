/*
 * Caches a notice row's views. The icon and thumb callbacks tag these views with themselves, so a
 * load that finishes after the row is recycled is dropped.
 */
package com.netease.jiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder {
    ImageView icon;
    final NoticeAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView dateView;
    ImageView thumb;

    NoticeViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

}
