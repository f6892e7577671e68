/*
 * Holds one fans_item row's views. They are looked up once when the row is inflated and kept in
 * its tag, so rebinding skips findViewById.
 */
package com.netease.jiu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.view.RoundImageView;

class FansViewHolder {

	final FansAdapter adapter;

	FansViewHolder(FansAdapter adapter) {
		this.adapter = adapter;
	}

	RoundImageView avatar;
	TextView nickname;
	TextView attentionButton;
	TextView signature;
	LinearLayout attentionLayout;
}
