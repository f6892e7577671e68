/*
 * A ListView with a pull-down header that moves through tap, pull, release and refreshing states,
 * and a footer that asks for more data near the end of the list. Touch moves stretch the header's
 * top padding, and onScroll picks the state and arrow animation from the header's position. The up
 * event then either starts refreshing or hides the header again. The list listens to its own
 * scroll events and forwards them to an outside listener. Refresh and load-more requests go to the
 * RefreshCallback, and finishRefreshing returns the header to idle.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.jiu.R;

import java.lang.reflect.InvocationTargetException;

/**
 * 列表下拉刷新 模版view
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * These are the values of refreshState. TAP_TO_REFRESH is idle, PULL_TO_REFRESH and
	 * RELEASE_TO_REFRESH follow the drag, and REFRESHING blocks changes until finishRefreshing.
	 */
	private static final int TAP_TO_REFRESH = 1;
	private static final int PULL_TO_REFRESH = 2;
	private static final int RELEASE_TO_REFRESH = 3;
	private static final int REFRESHING = 4;

	private static final String TAG = "PullToRefreshListView";

    private RefreshCallback refreshListener;

    /**
     * The finger travel is divided by this when setting the header padding, so the header moves
     * slower than the finger.
     */
    private static final double OFFSET_RADIO = 1.7;

    LinearLayout headerView; 	// header layout
    private LinearLayout footerView; // load more
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private View.OnClickListener clickListener = new PullToRefreshClickListener(this);
	/**
	 * Guards against repeated load-more requests. It is set when the last item comes into view and
	 * cleared once it scrolls away.
	 */
	private boolean isLoading = false;
	private int scrollState;

	// paddingTop of refreshView, used to adjust refresh postion.
	private int headerPaddingTop;

	private LayoutInflater inflater;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;
	private ImageView headerArrow;
	TextView getMoreText;
	private TextView headerText;
	private TextView headerUpdatedAt;
	/**
	 * Measured once in initViews before any layout. The scroll and touch checks compare the
	 * header's bounds against it.
	 */
	private int headerHeight;
	private OnScrollListener scrollListener;
	/**
	 * Y of the last ACTION_DOWN; handleMove measures the drag from here.
	 */
	private int touchStartY;

	// state
	int refreshState;

    public PullToRefreshListView(Context context) {
		super(context);
		initViews(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		//箭头动画
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		// Fill-after keeps the arrow at its final angle until the next flip.
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		// load header layout
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_header, null);
		footerView = (LinearLayout) inflater.inflate(R.layout.pull_to_footer, null);

		// init header view
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerArrow = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerUpdatedAt = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerArrow.setMinimumHeight(50);
		headerView.setOnClickListener(clickListener);
		headerPaddingTop = headerView.getPaddingTop();

		// init footer view
		refreshState = TAP_TO_REFRESH;
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		getMoreText = (TextView) footerView.findViewById(R.id.get_more_text);
		// The get-more text is the footer's click target. setHasMore toggles whether it is
		// clickable, and onScroll reads that to decide whether to request more.
		getMoreText.setOnClickListener(clickListener);

		// set some listener for list view
		addHeaderView(headerView);
		// addFooterView must be in front XXX.setAdapter()
		addFooterView(footerView);
		// The list is its own scroll listener. Caller listeners are stored separately and called
		// from onScroll and onScrollStateChanged.
		super.setOnScrollListener(this);

		//header 
		measureView(headerView);
		// The header is not laid out yet, so its height comes from measureView.
		headerHeight = headerView.getMeasuredHeight();
	}
	
	/**
	 * ACTION_MOVE时, 根据手指的历史位置调整header的paddingTop
	 * @param event
	 */
	private void handleMove(MotionEvent event) {
		// update paddingTop
		int historySize = event.getHistorySize();

		// Stays at a single pointer when getPointerCount is not available.
		int pointerCount = 1;
		try {
			pointerCount = (Integer) MotionEvent.class.getMethod("getPointerCount").invoke(event);
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (IllegalAccessException e) {
			System.err.println("unexpected " + e);
		} catch (InvocationTargetException e) {
			System.err.println("unexpected " + e);
		}
		// Every batched sample for every pointer sets the padding in turn, so the last sample of
		// the last pointer decides the result.
		for (int h = 0; h < historySize; h++) {
			for (int p = 0; p < pointerCount; p++) {
				if (refreshState == RELEASE_TO_REFRESH) {
					// The scrollbar is hidden while the header is stretched and turned back on at
					// ACTION_UP.
					if (isVerticalFadingEdgeEnabled()) {
						setVerticalScrollBarEnabled(false);
					}

                    int historicalY;
                        // multi-pointer version, called via reflection
                        try {
                            historicalY = ((Float) MotionEvent.class
                                            .getMethod("getHistoricalY", Integer.TYPE, Integer.TYPE)
                                            .invoke(event, p, h))
                                    .intValue();
                        } catch (NoSuchMethodException e) {
                            // fallback: single pointer version
                            historicalY = (int) event.getHistoricalY(h);
                        } catch (IllegalArgumentException e) {
                            throw e;
                        } catch (IllegalAccessException e) {
                            System.err.println("unexpected " + e);
                            historicalY = 0;
                        } catch (InvocationTargetException e) {
                            System.err.println("unexpected " + e);
                            historicalY = 0;
                        }

					// Example: a drag from 100 to 400 with a 60 px header gives (300 - 60) / 1.7 =
					// 141 px of top padding.
					int topPadding = (int) (((historicalY - touchStartY) - headerHeight) / OFFSET_RADIO);
					headerView.setPadding(
							headerView.getPaddingLeft(), 
							topPadding, 
							headerView.getPaddingRight(), 
							headerView.getPaddingBottom());
				}
			}
		}
	}

	/**
	 * Measures a view that has no parent yet. A fixed layout height is measured exactly and any
	 * other height as unspecified, so getMeasuredHeight gives the natural height. Without layout
	 * params the view counts as fill-parent wide and wrap-content tall.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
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
	 * 恢复初始refresh header
     */
	private void resetHeaderPadding() {
		headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop, headerView.getPaddingRight(), headerView
				.getPaddingBottom());
	}

	/**
	 * Reset head view state
	 */
	private void resetHeader() {
		// Calls made while already idle change nothing.
		if (refreshState != TAP_TO_REFRESH) {
			refreshState = TAP_TO_REFRESH;

			resetHeaderPadding();

			// set default title
			headerText.setText(R.string.pull_to_refresh_tap_label);

			// set default icon, layout
			headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * 选中header之后的第一项, 把header滚出可见区域
	 */
	public void scrollToHeader() {
		// Position 0 is the header, so selecting 1 scrolls it out of view.
		setSelection(1);
	}

    /**
	 * 设置刷新和加载更多的回调
     */
	public void setRefreshListener(RefreshCallback listener) {
		refreshListener = listener;
	}

	/**
	 * @param hasMore if true,can load more.otherwise,cannot load more.
	 */
	public void setHasMore(boolean hasMore) {
		if (hasMore) {
			getMoreText.setText(R.string.get_more);
			getMoreText.setClickable(true);
		} else {
			getMoreText.setText(R.string.no_more);
			getMoreText.setClickable(false);
		}
	}

	/**
	 * show refresh header and notify update
	 */
	public void startRefreshing() {
		// REFRESHING is set before the callback runs, so onScroll and the up event leave the
		// header alone meanwhile.
		refreshState = REFRESHING;
		showRefreshing();
		notifyRefresh();
	}

    /**
     * show updating...
     */
    public void showRefreshing() {
        // adjust the header position.
        resetHeaderPadding();
        // Puts the header back to its layout padding with the progress bar in place of the arrow.
        // Unlike startRefreshing, it does not notify the callback.
        headerArrow.setVisibility(View.GONE);
        headerArrow.setImageDrawable(null);
        headerProgress.setVisibility(View.VISIBLE);
        // set refreshing text
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        refreshState = REFRESHING;
    }

	/**
	 * 通知回调开始刷新
	 */
	public void notifyRefresh(){
		Log.d(TAG, "onRefresh");
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void notifyLoadMore(){
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	/**
	 * 结束刷新, 恢复header
	 */
	public void finishRefreshing() {
		resetHeader();
		// Views are invalidated only while the header's bottom is still below the list top, and
		// then the list scrolls the header away.
		if (headerView.getBottom() > 0) {
			invalidateViews();
		}
		scrollToHeader();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Header states change only during a finger drag and never while refreshing. A fling that
	 * reaches the top hides the header again.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pulling
		if ((scrollState == SCROLL_STATE_TOUCH_SCROLL) && (refreshState != REFRESHING)) {
			if (firstVisibleItem == 0) {
				headerArrow.setVisibility(View.VISIBLE);
				// From tap or pull state, the header switches to release once its top reaches the
				// list top or its bottom passes headerHeight + 20. From release it returns to pull
				// only when its bottom drops below headerHeight + 20, for example below 80 px for
				// a 60 px header.
				if (((headerView.getBottom() <= headerHeight + 20) && (headerView.getTop() < 0))
						|| (refreshState == RELEASE_TO_REFRESH)) {
					if ((headerView.getBottom() < headerHeight + 20) && (refreshState != PULL_TO_REFRESH)) {
						headerText.setText(R.string.pull_to_refresh_pull_label);
						// Coming from tap state the arrow was never flipped up, so no flip-down
						// animation is played.
						if (refreshState != TAP_TO_REFRESH) {
							headerArrow.clearAnimation();
							headerArrow.startAnimation(flipDownAnimation);
						}
						refreshState = PULL_TO_REFRESH;
					}
				} else {
					// loose refresh
					headerText.setText(R.string.pull_to_refresh_release_label);
					headerArrow.clearAnimation();
					headerArrow.startAnimation(flipUpAnimation);
					refreshState = RELEASE_TO_REFRESH;
				}
			} else {
				headerArrow.setVisibility(View.GONE);
				resetHeader();
			}
		} else if ((scrollState == SCROLL_STATE_FLING) && (firstVisibleItem == 0) && (refreshState != REFRESHING)) {
			scrollToHeader();
		}
		// Reached To Last Item
		if (visibleItemCount < totalItemCount) {
			// Load-more applies only when the list overflows the screen. It fires once when the
			// last item shows and can fire again after scrolling away and back.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				if (!isLoading && getMoreText.isClickable()) {
					isLoading = true;
					notifyLoadMore();
				}
			} else {
				isLoading = false;
			}
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Saved for onScroll, which changes header state only during SCROLL_STATE_TOUCH_SCROLL.
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int Y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = Y;
			break;
		case MotionEvent.ACTION_UP:
			if (!isVerticalScrollBarEnabled()) {
				setVerticalScrollBarEnabled(true);
			}
			// On release at the top, a refresh starts only from RELEASE_TO_REFRESH with the header
			// fully shown. Otherwise a partly hidden header is reset and scrolled away.
			if (getFirstVisiblePosition() == 0 && refreshState != REFRESHING) {
				if (((headerView.getBottom() <= headerHeight) && (headerView.getTop() < 0)) || (refreshState != RELEASE_TO_REFRESH)) {
					if ((headerView.getBottom() < headerHeight) || (headerView.getTop() < 0)) {
						// can not refresh and not at the top
						resetHeader();
						scrollToHeader();
					}
				}
				else {
					// Refresh
					startRefreshing();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			handleMove(event);
			break;
		}
		// Every event still reaches ListView, so scrolling carries on alongside the header logic.
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}
}
