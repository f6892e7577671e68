/*
 * Caches the letter label of a header row so a recycled header skips the view lookup.
 */
package com.netease.jiu.adapter;

import android.widget.TextView;

public class BrandLetterViewHolder {
	TextView letterView;
	final SearchBrandAdapter adapter;

	public BrandLetterViewHolder(SearchBrandAdapter searchBrandAdapter) {
		this.adapter = searchBrandAdapter;
	}

}
