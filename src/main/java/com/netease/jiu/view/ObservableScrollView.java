/*
 * Passes every vertical scroll change on to a ChoiceCallback through select, and calls show on
 * touch down and hide on touch up or cancel, so the callback learns both the offset and whether a
 * finger is on the view. With no listener set it behaves like a plain ScrollView.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private ChoiceCallback scrollListener; 
	public ObservableScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void setScrollListener(ChoiceCallback scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			// t is the new vertical scroll offset in pixels.
			scrollListener.select(t);
		}
	}
 
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(scrollListener != null){
			switch(ev.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				scrollListener.show();
				break;
				
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				scrollListener.hide();
				break;
			}
		}
		// The callback runs before ScrollView handles the event, and the consumed result comes
		// from ScrollView unchanged.
		return super.onTouchEvent(ev);
	}
}
