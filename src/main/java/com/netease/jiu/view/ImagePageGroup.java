/*
 * Draws a row of page indicator dots. setPageCount adds one selectable ImageView per page, and
 * setCurrentPage moves the selected state from the dot at currentIndex to the new one, so only one
 * dot is selected at a time.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.util.Utils;

public class ImagePageGroup extends LinearLayout {

	private Context context;
	private int currentIndex = 0;
	private final int indicatorCount = 4;
	
	public ImagePageGroup(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Inserts count dots at positions 0 to count−1 with 4 dp padding on every side for spacing,
	 * then selects the dot at currentIndex; page_indicator_selector makes each dot's look follow
	 * its selected state.
	 */
	public void setPageCount(int count){
		int px = Utils.dpToPx(context, 4.0f);
		for(int i = 0; i < count; i++){
			ImageView view = new ImageView(context);
			view.setClickable(true);
			view.setImageResource(R.drawable.page_indicator_selector);
			view.setPadding(px, px, px, px);
			addView(view, i);
		}
		((ImageView)getChildAt(currentIndex)).setSelected(true);
	}
	
	/**
	 * Returns early when the page has not changed; otherwise it deselects the old dot before
	 * selecting the new one, so index must be a valid child position.
	 */
	public void setCurrentPage(int index){
		if(index == currentIndex){
			return;
		}
		((ImageView)getChildAt(currentIndex)).setSelected(false);
		currentIndex = index;
		((ImageView)getChildAt(currentIndex)).setSelected(true);
	}
}
