/*
 * Caches a letter row's child views in the row's tag so that recycled rows skip findViewById.
 */
package com.netease.jiu.adapter;

import android.widget.TextView;

import com.netease.jiu.view.RoundImageView;

class LetterViewHolder {
    public TextView sendTimeText;

    public TextView contentText;

    public RoundImageView avatar;

    public boolean isIncoming = true;
}
