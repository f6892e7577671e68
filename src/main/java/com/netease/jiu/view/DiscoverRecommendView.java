/*
 * Card that shows a name, a title and an image. Text goes straight to its TextViews, while the
 * image URL is handed to the shared ImageLoader2 instance together with a
 * DiscoverImageLoadListener built around this view.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoader2;

public class DiscoverRecommendView extends LinearLayout {
	/**
	 * Package-visible, unlike the other fields, so other classes in this package can reach the
	 * image view.
	 */
	ImageView imageView;
	private TextView nameView;
	private TextView titleView;
	private Context context;
	private ImageLoader2 imageLoader;
	
	public DiscoverRecommendView(Context context) {
		this(context, null);
	}
	
	public DiscoverRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		// loadImage relies on this field, which is set only at the end of construction.
		this.imageLoader = ImageLoader2.getInstance(context);
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.discover_activities_view, this);
		imageView = (ImageView) v.findViewById(R.id.discover_recommend_img);
		nameView = (TextView) v.findViewById(R.id.recommend_name);
		titleView = (TextView) v.findViewById(R.id.recommend_title);
	}
	
	public void setName(String content) {
		nameView.setText(content);
	}
	
	public void setTitle(String content) {
		titleView.setText(content);
	}
	
	/**
	 * The loader gets a listener holding this view; what is shown, and when, is decided through
	 * that listener rather than here.
	 */
	public void loadImage(String url) {
		this.imageLoader.displayImage(url, new DiscoverImageLoadListener(this));
	}
	
}
