/*
 * Gives a ScrollView a rubber-band pull at its ends. While a drag continues with the scroll
 * position exactly at the top or bottom, the single child is re-laid out by half the finger's
 * movement, and on release it animates back. onFinishInflate captures the child, and onTouchEvent
 * passes events to handleTouch before normal scrolling. restRect holds the child's resting bounds
 * from the first edge drag until bounceBack empties it.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 实现了滚动到两端回弹效果的ScrollView
 * 
 */
public class BounceScrollView extends ScrollView {

	/**
	 * First child found at inflation; while it is null, onTouchEvent skips the bounce handling.
	 */
	private View contentView;
	//最初的布局位置
	private Rect restRect = new Rect();
	//滑动状态
	private boolean dragging = false;

	/**
	 * Y of the previous MOVE event, so each MOVE gets the finger delta since the last one.
	 */
	private float lastTouchY;

	/**
	 * Only XML-inflation constructors exist, which is why onFinishInflate is where contentView
	 * gets set.
	 */
	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * handleTouch calls this only when isPulled is true, so restRect holds real bounds here.
	 */
	public void bounceBack() {
		//回弹动画效果
		TranslateAnimation backAnim = new TranslateAnimation(0, 0, contentView.getTop(), restRect.top);
		backAnim.setDuration(200);
		contentView.startAnimation(backAnim);

		// The real layout returns at once; the animation only draws the move back on top of the
		// restored position.
		contentView.layout(restRect.left, restRect.top, restRect.right, restRect.bottom);
		// Emptying the rect ends the pulled state, so the next edge drag records fresh resting
		// bounds.
		restRect.setEmpty();
	}
	
	public void handleTouch(MotionEvent e) {
		switch (e.getAction()) {
			case MotionEvent.ACTION_UP:
				//View回弹动画
				if (isPulled()) {
					bounceBack();
				}
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float lastTouchYBackup = lastTouchY;
				lastTouchY = e.getY();
				// Positive when the finger moves up. The first MOVE of a gesture uses a stale
				// lastTouchY, so dy is zeroed until dragging is set.
				int dy = (int) (lastTouchYBackup - lastTouchY);
				if (!dragging) {
					dy = 0;
				}
				if (isAtEdge()) {
					// Bounds are captured once per pull, so they stay the position from before the
					// drag moved the child.
					if (restRect.isEmpty()) {
						restRect.set(contentView.getLeft(), contentView.getTop(),
								contentView.getRight(), contentView.getBottom());
					}
					// Half the delta is applied: a finger moving from y=300 to y=280 gives dy=20
					// and shifts the child up 10 px; integer division drops the odd pixel.
					contentView.layout(contentView.getLeft(),
							contentView.getTop() - dy / 2,
							contentView.getRight(),
							contentView.getBottom() - dy / 2);
				}
				// Dragging stays true until ACTION_UP, so only a gesture's first MOVE is zeroed.
				dragging = true;
				break;
			default:
				break;
		}
	}
	
	public boolean isPulled() {
		return !restRect.isEmpty();
	}
	
	/**
	 * 是否滚动到了边界
	 */
	public boolean isAtEdge() {
		// offset is the largest scroll value (content height minus viewport height), and only an
		// exact match at either end counts as an edge.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		if (scrollY == 0 || scrollY == offset) {
			return true;
		}
		return false;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (contentView != null) {
			handleTouch(e);
		}
		// The event still reaches ScrollView, so ordinary scrolling and flinging continue
		// alongside the bounce.
		return super.onTouchEvent(e);
	}
	
}
