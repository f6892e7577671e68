/*
 * Caches a brand row's name label and its clickable layout, so a recycled brand row skips
 * findViewById.
 */
package com.netease.jiu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RedBrandViewHolder {
	TextView nameView;
	LinearLayout brandLayout;
	final SearchBrandAdapter adapter;

	public RedBrandViewHolder(SearchBrandAdapter searchBrandAdapter) {
		this.adapter = searchBrandAdapter;
	}

}
