/*
 * Builds one ImageView per picture whenever the pager asks for a page, starts loading that
 * picture's originUrl into it through ImageLoader2, and removes the view when the pager drops the
 * page. The view itself serves as the page's key object.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.jiu.data.PicBean;
import com.netease.jiu.util.ImageLoader2;

import java.util.List;

/**
 * The pages of a share's pictures, one image each; a tap opens the pictures full screen.
 */
public class ImagePagerAdapter extends PagerAdapter {

	Context context;
	/**
	 * Package-private so that PagerImageClickListener can read it and build the full-screen URL
	 * list in the same order.
	 */
	List<PicBean> pics;
	private ImageLoader2 imageLoader;

	public ImagePagerAdapter(Context context, List<PicBean> pics) {
		this.context = context;
		this.pics = pics;
		imageLoader = ImageLoader2.getInstance(context);
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Each page gets its own listener that carries its position, which becomes the viewer's
		// start index.
		imageView.setOnClickListener(new PagerImageClickListener(this, position));
		imageLoader.displayImage(pics.get(position).originUrl, new PagerImageCallback(imageView));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
