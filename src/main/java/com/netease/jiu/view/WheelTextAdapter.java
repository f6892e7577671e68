/*
 * Wheel adapter over a string array for the area picker. Each item is a sans-serif TextView that
 * fills the parent's width and is as tall as the ds50 dimension. getItem records the last index it
 * built, then passes the request to the base adapter.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.jiu.R;

public class WheelTextAdapter extends kankan.wheel.widget.adapters.ArrayWheelAdapter<String> {
	private int currentIndex;
	private int initialIndex;
	final AreaPickerPopup owner;

    /**
     * Constructor
     */
	public WheelTextAdapter(AreaPickerPopup owner, Context context, String[] items, int current) {
		super(context, items);
		this.owner = owner;
		initialIndex = current;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		currentIndex = index;
		return super.getItem(index, cachedView, parent);
	}

	@Override
	protected void configureTextView(TextView textView) {
		super.configureTextView(textView);
		// A fixed row height keeps every wheel row the same size.
		textView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				context.getResources()
						.getDimensionPixelSize(R.dimen.ds50)));

		textView.setTypeface(Typeface.SANS_SERIF);
	}
}
