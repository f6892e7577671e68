package com.netease.jiu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.view.ImageViewPager;
import com.netease.jiu.view.RoundImageView;

/**
 * Caches one share row's views; it is kept in the row's tag.
 */
class ShareViewHolder {

	/**
	 * Keeps no link to the adapter; the view fields below are all it holds.
	 */
	ShareViewHolder(ShareAdapter adapter) {
	}

	TextView paddingText;
	RoundImageView avatar;
	TextView nickname;
	TextView date;
	TextView content;
	TextView capacity;
	TextView tasteText;
	ImageView taste;
	ImageView praiseImage;
	TextView comments;
	TextView praiseText;
	LinearLayout praiseLayout;
	ImageViewPager viewPager;
}
