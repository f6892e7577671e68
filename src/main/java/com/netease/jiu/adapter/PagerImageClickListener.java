/*
 * Opens the full-screen viewer from a pager page. The picture list goes through shared static
 * state and the start page goes through the intent.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.PicBean;
import com.netease.jiu.ui.ImageViewActivity;
import com.netease.jiu.util.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens ImageViewActivity on the tapped picture; the pictures' URLs go through AppState.keywords,
 * which that screen reads.
 */
class PagerImageClickListener implements View.OnClickListener {

	final ImagePagerAdapter adapter;
	private final int position;

	PagerImageClickListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is rebuilt from the adapter's current pictures on each tap, so its indexes
		// match the page positions.
		List<String> urls = new ArrayList<String>();
		for (PicBean pic : adapter.pics) {
			urls.add(pic.originUrl);
		}
		// This is set before startActivity so the list is in place when the new screen reads it.
		AppState.keywords = urls;
		Intent intent = new Intent(adapter.context, ImageViewActivity.class);
		intent.putExtra("index", position);
		adapter.context.startActivity(intent);
	}
}
