/*
 * Listens to the photo viewer's pager and copies the selected page into the activity.
 */
package com.netease.jiu.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps pageIndex on the page shown and updates the "n/count" title.
 */
class PagePageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoViewActivity activity;

	PagePageChangeListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// DeleteConfirmListener removes the item at pageIndex, so this must track the page shown.
		activity.pageIndex = position;
		activity.updateTitle();
	}

	/**
	 * Scroll progress and scroll state are not needed.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
