/*
 * A relative layout wrapping one image view that shows a bitmap supplied by the caller.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.jiu.R;

public class ShareCellImageView extends RelativeLayout {

	private ImageView cellImage;
	private Bitmap bitmap;
	
	public ShareCellImageView(Context context) {
		this(context, null);
	}
	
	public ShareCellImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		// Inflated into this view itself, so cell_image is found among its own children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.share_cell_image_view, ShareCellImageView.this);
		cellImage = (ImageView) view.findViewById(R.id.cell_image);
	}
	
	public void setBitmap(Bitmap bitmap) {
		// The bitmap is kept in a field as well as being displayed.
		this.bitmap = bitmap;
		cellImage.setImageBitmap(bitmap);
	}
}
