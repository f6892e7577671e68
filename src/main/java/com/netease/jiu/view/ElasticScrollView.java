/*
 * ScrollView with a pull-to-refresh header. The constructor builds an inner vertical LinearLayout
 * as the only child, holding a header hidden by negative top padding, and callers add content
 * through addContentView. Once a refresh listener is set, onTouchEvent runs a headState machine
 * from scroll position 0: 3 hidden, 1 pulling, 0 past threshold, 2 refreshing. startRefresh sets
 * state 2 and starts ElasticScrollPaddingThread, while finishRefresh returns to state 3 and
 * scrolls to the top. With enableIntercept, onInterceptTouchEvent leaves to child views any
 * gesture that moves horizontally past the touch slop.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.netease.jiu.R;

public class ElasticScrollView extends ScrollView {
	/**
	 * Off by default; only enableIntercept turns it on.
	 */
	private boolean interceptEnabled = false;
	private int touchSlop;//touch阈值
	/**
	 * downX and downY0 are the gesture start for the slop direction check; downY is the separate
	 * start point of a pull.
	 */
	private int downY0;
	private int downX;
	/**
	 * -1 means no pointer is being tracked.
	 */
	private int activePointerId = -1;
	//动画变量
	PullAnimation arrowView;
	private ProgressBar progressBar;
	private int headerHeight;
	private boolean pendingRefresh;
	private int headState;//下拉刷新标志，0：可刷新，1：文本提示，2：正在刷新，3：隐藏
	LinearLayout headerView;
	private LinearLayout container;
	private boolean touching = false;
	boolean animating = false;
	/**
	 * Makes onTouchEvent consume a MOVE that changed the header, so ScrollView does not scroll it
	 * as well.
	 */
	private boolean pullMoved;
	private int downY;
	private boolean atTopOnDown;
	ElasticScrollListener listener;
	/**
	 * Gate for all pull handling; only setOnRefreshListener sets it.
	 */
	private boolean hasListener;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private boolean verticalMove = false;
	private boolean horizontalMove = false;

	public ElasticScrollView(Context context) {
		super(context);
		init(context);
	}
	
	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ElasticScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	void setHeaderPadding(int offset) {
		headerView.setPadding(0, offset, 0, 0);
		arrowView.invalidate();
		requestLayout();
	}
	
	/**
	 * Same rate as the list: 500 ms gives 16 steps, so padding going from 30 to -90 moves -7.5 px
	 * per step.
	 */
	private void smoothSetHeaderHeight(final int start, final int end, long duration) {
		int steps = (int) (duration / 1000f * 30) + 1;
		float offset = (end - start) / (float) steps;
		new ElasticScrollAnimator(this, "Thread#smoothSetHeaderHeight", steps, end, start, offset).start();
	}
	
	@SuppressLint("InlinedApi")
	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowView = (PullAnimation) headerView.findViewById(R.id.head_arrowImageView);
		// The arrow gets a fixed pixel size before the header is measured, so headerHeight
		// includes it.
		arrowView.setLayoutParams(new LinearLayout.LayoutParams(63, 63));
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// Negative padding equal to the measured height hides the header, matching state 3 set
		// below.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		container.addView(headerView);
		addView(container);
		rotateUp = new RotateAnimation(
	    		0f, 
	    		-180f, 
				Animation.RELATIVE_TO_SELF,
				0.5f, 
				Animation.RELATIVE_TO_SELF, 
				0.5f
		);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		// Fill-after keeps the arrow at its final angle once a rotation ends.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(
				-180f,
	    		0f, 
	    		Animation.RELATIVE_TO_SELF,
				0.5f, 
				Animation.RELATIVE_TO_SELF, 
				0.5f
		);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		headState = 3;
		hasListener = false;
		pullMoved = false;
		touching = false;
		animating = false;
		final ViewConfiguration configuration = 
				ViewConfiguration.get(context);
		// System touch slop scaled to the screen density; smaller moves count as neither
		// horizontal nor vertical.
		touchSlop = configuration.getScaledTouchSlop();
	}
	
	// 记录手势是横向还是纵向移动，供拦截判断使用
	private final void handleTouch(MotionEvent ev) {
		final int action = ev.getAction();
		// Masking drops the pointer-index bits, so multi-touch events still match DOWN and MOVE.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			horizontalMove = false;
			verticalMove = false;
			downX = (int) ev.getX();
			downY0 = (int) ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int pointerId = activePointerId;
			if (pointerId != -1) {
				final int pointerIndex = ev.findPointerIndex(pointerId);
				// The tracked pointer may already be lifted; its index is then -1 and the event is
				// skipped.
				if (pointerIndex == -1) {
					break;
				}
				int x = (int) ev.getX(pointerIndex);
				int y = (int) ev.getY(pointerIndex);
				int xDiff = Math.abs(x-downX);
				int yDiff = Math.abs(y-downY0);
				// Horizontal is checked first, so a move past slop on both axes counts as
				// horizontal: slop 8, dx 10, dy 30 sets horizontalMove. Flags stay set until UP or
				// CANCEL.
				if (xDiff > touchSlop) {
					horizontalMove = true;
				} else if (yDiff > touchSlop) {
					verticalMove = true;
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			horizontalMove = false;
			verticalMove = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			horizontalMove = false;
			verticalMove = false;
			break;
		case MotionEvent.ACTION_OUTSIDE:
			break;
		}
	}

	/**
	 * Content goes into the container below the header; adding views to this ScrollView directly
	 * would break its single-child rule.
	 */
	public void addContentView(View v) {
		container.addView(v);
	}
	
	/**
	 * Any call, even with null, turns on pull handling.
	 */
	public void setOnRefreshListener(ElasticScrollListener listener) {
		this.listener = listener;
		this.hasListener = true;
	}
	
	// 在布局之前测量视图，以便得到头部高度
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(
				0, 
				0 + 0,
				p.width
		);
		Log.e("ChildSpec", MeasureSpec.getMode(childWidthSpec) + "::" + MeasureSpec.getMode(childWidthSpec));
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * State 3 clears animating and slides the padding back to -headerHeight over 500 ms.
	 */
	private void updateHeadState() {
		switch (headState) {
		case 0:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			break;
		case 1:
			progressBar.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
			if (this.pendingRefresh) {
				pendingRefresh = false;
			}
			break;
		case 2:
			arrowView.setLoading(true);
			break;
		case 3:
			animating = false;
			arrowView.setLoading(true);
			smoothSetHeaderHeight(headerView.getPaddingTop(), -1 * headerHeight, 500);
			break;
		}
	}
	
	/**
	 * animating stays true until updateHeadState reaches state 3.
	 */
	private void startHeaderAnimation() {
		arrowView.setFinished(false);
		animating = true;
		new ElasticScrollPaddingThread(this).start();
	}
	
	/**
	 * Unlike the list version, this sets state 2 itself, so callers can start a refresh from code.
	 */
	public void startRefresh() {
		headState = 2;
		updateHeadState();
		startHeaderAnimation();
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interceptTouch = false;
		// handleTouch runs only while intercepting is enabled; a horizontal gesture returns false,
		// so child views keep it.
		if (interceptEnabled) {
			handleTouch(ev);
			if (horizontalMove) {
				interceptTouch = false;
			} else {
				interceptTouch = super.onInterceptTouchEvent(ev);
			}
		} else {
			interceptTouch = super.onInterceptTouchEvent(ev);
		}
		return interceptTouch;
	}
	
	public void enableIntercept() {
		this.interceptEnabled = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (hasListener) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int y = (int) ev.getY();
				if (!touching) {
					arrowView.setAngleOffset(ev.getY() + headerHeight);
					touching = true;
				}
				// A pull starts only at scroll position 0 and is measured from downY.
				if (!atTopOnDown && this.getScrollY() == 0) {
					atTopOnDown = true;
					downY = y;
				}
				// During a refresh, moves skip the header logic and still reach ScrollView.
				if (headState == 2) {
					break;
				}
				if (atTopOnDown && headState != 4) {
					if (headState == 0) {
						pullMoved = true;
						if ((int) ((y - downY) / 3) < headerHeight
								&& y - downY > 0) {
							headState = 1;
							updateHeadState();
						} else if (y - downY <= 0) {
							headState = 3;
							updateHeadState();
						}
						arrowView.setProgress(ev.getY(), 2);
					}
					if (headState == 1) {
						pullMoved = true;
						// Same threshold as the list: with a height of 90, a 270 px pull gives 90
						// and enters state 0.
						if ((int) ((y - downY) / 3) >= headerHeight) {
							headState = 0;
							pendingRefresh = true;
							updateHeadState();
						} else if (y - downY <= 0) {
							headState = 3;
							updateHeadState();
						}
						arrowView.setProgress(ev.getY(), 2);
					}
					if (headState == 3 && y - downY > 0) {
						headState = 1;
						updateHeadState();
						arrowView.setProgress(ev.getY(), 2);
					}
					if (headState == 1) {
						headerView
								.setPadding(0, -1 * headerHeight + (y - downY)
										/ 3, 0, 0);
					}
					if (headState == 0) {
						headerView.setPadding(0, (y - downY) / 3 - headerHeight,
								0, 0);
					}
				}
				// Returning true skips super, so the content does not scroll while the header is
				// dragged; the flag resets so each MOVE is judged again.
				if (pullMoved) {
					pullMoved = false;
					return true;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				arrowView.setAngleOffset(ev.getY() + headerHeight);
				touching = true;
				// The pull start is recorded on DOWN only when already at the top; otherwise MOVE
				// records it once the top is reached.
				if (this.getScrollY() == 0 && !atTopOnDown) {
					atTopOnDown = true;
					downY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (headState == 2 || headState == 4) {
				} else {
					if (headState == 1) {
						headState = 3;
						updateHeadState();
						arrowView.setProgress(ev.getY(), 1);
					}
					if (headState == 0) {
						// startRefresh sets state 2 and starts the header thread before the
						// arrow's progress is updated.
						this.startRefresh();
						arrowView.setProgress(ev.getY(), 1);
					}
				}
				atTopOnDown = false;
				pendingRefresh = false;
				touching = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * Marks the arrow finished, hides the header through state 3 and scrolls the content back to
	 * the top.
	 */
	public void finishRefresh() {
		if (arrowView != null) {
			arrowView.setFinished(true);
			arrowView.invalidate();
		}
		headState = 3;
		updateHeadState();
		invalidate();
		scrollTo(0, 0);
	}
	
}
