/*
 * Shows one avatar image. start puts the url into the "headimgurl" extra. onCreate sizes the
 * ImageView to half the screen height and wires a tap on the surrounding layout to
 * HeadImageCloseListener. stopLocation then loads that url through ImageLoader2 or shows the
 * bundled default icon.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoader2;

public class HeadImageActivity extends BaseActivity {
	ImageView headImage;
	private LinearLayout headImageLayout;
	private ImageLoader2 imageLoader;
	private String headImageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.head_image);
		headImage = (ImageView) findViewById(R.id.head_imageview);
		headImageLayout = (LinearLayout) findViewById(R.id.head_imageview_layout);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The image takes the full width and half the screen height, centred vertically; a
		// 1920-pixel-tall screen gives a height of 960.
		int screenHeight = dm.heightPixels;
		LinearLayout.LayoutParams headImageParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, screenHeight / 2);
		headImageParams.gravity = Gravity.CENTER_VERTICAL;
		headImage.setLayoutParams(headImageParams);
		imageLoader = ImageLoader2.getInstance(this);
		headImageLayout.setOnClickListener(new HeadImageCloseListener(this));
		// Runs after imageLoader is assigned, because it uses it.
		stopLocation();
	}

	/**
	 * Shows the image from the intent's url, or the default icon if there is none.
	 */
	private void stopLocation() {
		headImageUrl = getIntent().getStringExtra("headimgurl");
		// A null or empty url falls back to default_icon without touching the loader.
		if (!TextUtils.isEmpty(headImageUrl))
			imageLoader.displayImage(headImageUrl, new HeadImageLoadCallback(this));
		else
			headImage.setImageResource(R.drawable.default_icon);
	}
	
	/**
	 * Writes the same extra key that stopLocation reads, so callers need only a context and the
	 * url.
	 */
	public static void start(Context context, String url){
		Intent intent = new Intent(context, HeadImageActivity.class);
		intent.putExtra("headimgurl", url);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
