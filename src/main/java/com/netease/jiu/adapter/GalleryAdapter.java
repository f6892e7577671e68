/*
 * Feeds a Gallery with square thumbnails, one per picture. Each is a new ImageView whose bitmap
 * arrives later from ImageLoader2, using the picture's tiny URL and a GalleryImageCallback.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.StyleableAttrs;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	Context context;
	private List<PicBean> pics;
	private ImageLoader2 imageLoader;
	int galleryStyle;

	public GalleryAdapter(Context context, List<PicBean> pics) {
		this.context = context;
		this.pics = pics;
		// Reads the first attribute of StyleableAttrs.Gallery1 from the theme, or 0 when it is
		// absent. The TypedArray is recycled right away, as Android requires.
		TypedArray typedArray = this.context.obtainStyledAttributes(StyleableAttrs.Gallery1);
		galleryStyle = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		imageLoader = ImageLoader2.getInstance(context);
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the PicBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The side is a quarter of the screen width after two 30 dp margins. At 3 px per dp, 1080
		// px gives (1080 - 90 - 90) / 4 = 225.
		int itemSize = (CommonUtils.getScreenWidth(context) - Utils.dpToPx(context, 30.0F) - Utils.dpToPx(context, 30.0F)) / 4;
		imageView.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
		// Each call makes a new ImageView, so the callback can never write into a view that was
		// reused for another picture.
		imageLoader.displayImage(pics.get(position).tinyUrl, new GalleryImageCallback(this, imageView));
		imageView.setBackgroundResource(R.drawable.home_share_item_border_style);
		return imageView;
	}
}
