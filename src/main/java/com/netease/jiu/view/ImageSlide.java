/*
 * Runs a horizontal image carousel: children sit side by side, each as wide as the view, a drag
 * scrolls the content, and on release a Scroller animation snaps to a whole page. addPlaceholders
 * must run before setImageUrls, which at once loads page 0, and every later snap loads the URL at
 * the target index into the child at the same index. A release with almost no horizontal movement
 * counts as a tap and is reported through onPageScrollEnded, while a snap reports its target
 * through onPageScrollStarted.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.netease.jiu.R;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;

import java.util.List;

public class ImageSlide extends ViewGroup {

	private Context context;
	private Scroller scroller;
	/**
	 * Stays −1 until ACTION_DOWN records the id of the first pointer.
	 */
	private int activePointerId = -1;
	private float lastTouchX;
	private float currentX;
	private final int pageStep = 1;
	private int currentPage = 0;
	/**
	 * The x position at ACTION_DOWN; ACTION_UP compares the release point against it to find the
	 * swipe direction and to detect taps.
	 */
	private float downX = 0;
	private List<String> imageUrls;
	private PageScrollListener pageChangeListener;
	private ImageLoader2 imageLoader;
	
 	public ImageSlide(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public ImageSlide(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		scroller = new Scroller(this.context);
		imageLoader = ImageLoader2.getInstance(this.context);

	} 	 
	
	private void initFirstPage(){
		loadImage(0);
	}
	
	private void notifyPageSelected(int index){
		if(pageChangeListener != null){
			pageChangeListener.onPageScrollEnded(index);
		}
	}

	/**
	 * The page's image is requested when the snap starts, before the Scroller animation ends, and
	 * the listener hears about it at the same moment.
	 */
	private void setCurrentPage(int page){
		currentPage = page;
		loadImage(page);
		if(pageChangeListener != null){
			pageChangeListener.onPageScrollStarted(page);
		}
	}
	
	/**
	 * The child index and the URL index must match: index must be valid for both the children and
	 * imageUrls, and imageUrls must already be set.
	 */
	private void loadImage(int index){
		ImageView currentView = (ImageView)this.getChildAt(index);
		imageLoader.displayImage(imageUrls.get(index), new ImageSlideCallback(this, currentView));
	}
	
	public void reloadCurrentImage(){
		loadImage(currentPage);
	}
	
	/**
	 * Each placeholder becomes one page, and URL i later loads into child i, so count should equal
	 * the number of URLs.
	 */
	public void addPlaceholders(int count){
		for(int i = 0; i < count; i++){
			ImageView image = new ImageView(context);
			image.setImageResource(R.drawable.default_570x320);
			addView(image, i);
		}
	}
	
	public void setOnPageChangeListener(PageScrollListener listener){
		pageChangeListener = listener;
	}
	
	/**
	 * Loads page 0 at once, so the placeholders must already exist and the list must not be empty.
	 */
	public void setImageUrls(List<String> imageUrls){
		this.imageUrls = imageUrls;
		initFirstPage();
	}
	

	@Override
	public void computeScroll() {
		// While the Scroller is still running, this moves the content to its current x and posts
		// another invalidate, so the animation advances one frame per draw until
		// computeScrollOffset returns false.
		if(scroller.computeScrollOffset()){
			currentX = scroller.getCurrX();
			int curY = scroller.getCurrY();
			scrollTo((int)currentX, curY);
			postInvalidate();		
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final long drawingTime = getDrawingTime();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i); 
            drawChild(canvas, child, drawingTime);
        }	 
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While no snap animation is running, every event is intercepted and handled by
		// onTouchEvent here; during an animation, events pass on to the child image views.
		return scroller.isFinished();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Lays out the non-GONE children left to right from x 0. Every child is measured at this
		// view's width, so child i starts at i × width, which the page arithmetic in onTouchEvent
		// relies on.
		final int count = getChildCount(); 
		int left = 0;
		for(int i = 0; i < count; i++){
			final View child = getChildAt(i);
			if(child.getVisibility() != View.GONE){
				final int width = child.getMeasuredWidth();
				child.layout(left, 0, left+width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs must be EXACTLY because each page takes the view's full size; wrap_content or
        // unspecified sizes throw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getMode(widthMeasureSpec);
        if (width != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        final int height = MeasureSpec.getMode(heightMeasureSpec);
        if (height != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        // The children are given the same width and height as the workspace
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Passes the exact specs on unchanged, so every page is exactly as wide and tall as
            // this view.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
	}



	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		boolean ret = false;
		switch(ev.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				// Returning true claims the gesture, so the move and up events that follow are
				// delivered here.
				downX = lastTouchX = ev.getX();
				activePointerId = ev.getPointerId(0);
				ret = true;
				break;
			case MotionEvent.ACTION_MOVE:
				try{
					// If looking up the recorded pointer throws ArrayIndexOutOfBoundsException,
					// the catch below drops this move and the gesture continues.
					float x = ev.getX(ev.findPointerIndex(activePointerId));
					// A positive delta means the finger moved left, so the content scrolls right
					// by the same number of pixels; the int cast drops the fractional part on each
					// move. With zero delta only the scroll bars are woken.
					float deltaX = (float)(lastTouchX - x);
					lastTouchX = x;
					if (deltaX > 0) {
						scrollBy((int)deltaX, 0);
					}
					else if (deltaX < 0) {	
						scrollBy((int)deltaX, 0);
					} 
					else {
						awakenScrollBars(); 
					}
				}
				catch(ArrayIndexOutOfBoundsException e){
					e.printStackTrace();

				}
				break;
			case MotionEvent.ACTION_UP:
				final int width = getWidth(); 
				float upX = ev.getX();
				int whichPage = 0;
				if(upX - downX < 0){
					// A left swipe rounds up once the scroll is more than 10 px past a page start.
					// With width 720 and scrollX 100, (100 + 710) / 720 = 1, but at exactly 720
					// the result stays 1 and does not jump to 2.
					whichPage = (getScrollX() + width - 10)/width;
				}
				else{
					// A right swipe, or no net movement, rounds down with a 10 px margin: with
					// width 720, dragging back from 720 to 650 gives (650 + 10) / 720 = 0, while
					// 715 gives 1.
					whichPage = (getScrollX() + 10)/width;
				}
				// Clamps to the valid child range, so a drag past either end snaps back to the
				// first or the last page.
				whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
				
				
				DebugLog.debug("slide", "abs======" + (upX - downX) + " px===" + Utils.dpToPx(context, 1.0f));
				// A release within 1 dp of the down point counts as a tap: no snap starts, and the
				// listener receives the page computed above.
				if(Math.abs(upX - downX) < Utils.dpToPx(context, 1.0f)){ 
					notifyPageSelected(whichPage);
					ret = true;
					break;
				}
				// The duration in milliseconds equals the distance in pixels, so a 300 px snap
				// takes 300 ms.
				int dx = whichPage * getWidth() - getScrollX();
				scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx)); 
				invalidate();
				setCurrentPage(whichPage);
				
				break;
		}
		return ret;
	}
}
