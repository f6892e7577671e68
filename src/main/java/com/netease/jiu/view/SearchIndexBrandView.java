/*
 * A vertical, centered tile that inflates its brand layout into itself and offers setters for the
 * brand image and caption.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class SearchIndexBrandView extends LinearLayout {

	private Context context;
	private ImageView brandImage;
	private TextView brandText;
	
	public SearchIndexBrandView(Context context) {
		this(context, null);
	}
	
	public SearchIndexBrandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Stored before initView runs, because the inflation there reads it.
		this.context = context;
		initView();
	}
	
	private void initView() {
		// Passing this as root attaches the inflated children to this layout, so the lookups below
		// search this view.
		View view = LayoutInflater.from(context).inflate(R.layout.search_index_brand_view, this);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		
		brandImage = (ImageView) view.findViewById(R.id.search_index_brand_img);
		brandText = (TextView) view.findViewById(R.id.search_index_brand_text);
	}
	
	public void setBrandImage(Bitmap bitmap) {
		brandImage.setImageBitmap(bitmap);
	}
	
	public void setBrandText(String text) {
		brandText.setText(text);
	}
}
