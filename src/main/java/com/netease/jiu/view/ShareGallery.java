/*
 * A Gallery that passes touch events straight to the superclass. Both constructors take an
 * AttributeSet.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ShareGallery extends Gallery {
	
	public ShareGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ShareGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	}
}
