package com.netease.jiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a share's pictures.
 */
public class ImageViewPager extends ViewPager {

	/**
	 * Only the inflation constructor exists, so this pager can be built from a layout but not with
	 * a context alone.
	 */
	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
