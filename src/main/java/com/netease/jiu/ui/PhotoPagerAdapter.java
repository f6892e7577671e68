/*
 * Gives the photo viewer's pager one PhotoImageView per entry of a bitmap list it shares with the
 * activity. Each view is also its own page key, so isViewFromObject compares identity, and
 * POSITION_NONE makes the pager rebuild every page whenever the list changes.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.netease.jiu.view.PhotoImageView;

import java.util.List;

/**
 * One zoomable page per bitmap. Pages are rebuilt on notifyDataSetChanged, so a loaded image or a
 * deletion shows at once.
 */
class PhotoPagerAdapter extends PagerAdapter {

	final PhotoViewActivity activity;

	private final List<Bitmap> bitmaps;

	PhotoPagerAdapter(PhotoViewActivity activity, List<Bitmap> bitmaps) {
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		PhotoImageView imageView = new PhotoImageView(activity);
		// The list is read live, so a placeholder that PhotoHandler replaces shows its new bitmap
		// once the page is rebuilt.
		imageView.setImageBitmap(bitmaps.get(position));
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
