/*
 * Pages through a given list of ImageViews. When a page is instantiated, it pairs the view with
 * the target string and image URL from the same index and attaches an ImageClickListener.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

@SuppressLint("NewApi")
public class ImagePagerAdapter2 extends PagerAdapter {

	private List<ImageView> views;
	private List<String> targets;
	private List<String> imageUrls;

	Context context = null;

	public ImagePagerAdapter2(Context context, List<ImageView> views,
			List<String> targets, List<String> imageUrls) {
		this.context = context;
		this.targets = targets;
		this.imageUrls = imageUrls;

		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// With two or more views, the position is wrapped by the list size, so position 7 of 3
		// views removes view 1. This must match instantiateItem.
		if (views.size() >= 2) {
			((ViewPager) container).removeView(views.get(position
					% views.size()));
		} else {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView;
		String target;
		String imageUrl;

		// With two or more views, each list is wrapped by its own size and the view is inserted at
		// index 0; a single view is taken directly and appended.
		if (views.size() >= 2) {
			imageView = views.get(position % views.size());
			target = targets.get(position % targets.size());
			imageUrl = imageUrls.get(position % imageUrls.size());
			((ViewPager) container).addView(imageView, 0);
		} else {
			imageView = views.get(position);
			target = targets.get(position);
			imageUrl = imageUrls.get(position);
			((ViewPager) container).addView(imageView);
		}
		// A fresh listener replaces any earlier one each time the page is instantiated.
		imageView.setOnClickListener(new ImageClickListener(this, imageView, target, imageUrl));

		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the ImageView itself.
		return view == object;
	}

}
