/*
 * Adds pull-to-refresh and load-more to a ListView. A header inflated at construction is hidden by
 * a negative top padding equal to its measured height. onTouchEvent tracks a pull that starts with
 * the first row visible, moving headState among 3 (hidden), 1 (pulling below threshold), 0 (past
 * threshold) and 2 (refreshing), and the padding follows a third of the finger distance. Release
 * in state 0 calls startRefresh, and resetHeader returns to state 3, which starts a thread to step
 * the padding back. A footer is added once load-more is enabled, and onScrollStateChanged calls
 * callLoadMore when scrolling stops at the last row.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.netease.jiu.R;
import com.netease.jiu.callback.ListCallback;
import com.netease.jiu.util.DebugLog;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	private Context context;
	/**
	 * Finger Y where the pull began, set once per gesture while the first row is visible; pull
	 * distance is measured from here.
	 */
	private int startY;
	int headState;//下拉刷新标志，0：可刷新，1：文本提示，2：正在刷新，3：隐藏
	/**
	 * 1 while a load-more runs, 2 when footerEnabled is false, 3 when idle.
	 */
	int footState;
	//动画变量
	PullAnimation arrowView;
	private ProgressBar headerProgress;//旋转进度
	/**
	 * Measured once in initHeader; both the hidden padding and the pull threshold derive from it.
	 */
	private int headerHeight;
	private int headerWidth;
	boolean refreshing = false;
	private boolean touchActive = false;
	//底部加载更多
	boolean loadMoreEnabled = false;
	boolean refreshEnabled = false;
	boolean footerEnabled = true;
	//顶部更新
	private boolean scrollToTopOnRefresh = false;
	int headerOffset = 0;
	//添加加载更多
	private View footerView;
	private ProgressBar footerProgress;
	/**
	 * Set when a pull crosses the threshold; cleared on release and when the pull drops back into
	 * state 1.
	 */
	private boolean pendingRefresh;
	LoadCallback refreshListener;
	private RefreshCallback2 loadMoreListener;
	private LayoutInflater inflater;
	private boolean canScroll;
	private int firstVisible;
	private int lastVisible;
	private int totalItems;
	/**
	 * Becomes true once the gesture has been seen with the first row visible; only then do MOVE
	 * events drag the header. Cleared on ACTION_UP.
	 */
	private boolean atTopOnDown;
	LinearLayout headerView;
	private int lastTouchY = 0;
	private ListCallback scrollCallback;
	/**
	 * Scroll offset at which scrollCallback last fired; it gives the 20 px hysteresis in onScroll.
	 */
	private int lastScrollOffset = 0;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}
	
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Moves the header by its top padding, redraws the arrow and requests layout so the rows
	 * reflow below it.
	 */
	void setHeaderPadding(int offset) {
		headerView.setPadding(0, offset, 0, 0);
		arrowView.invalidate();
		requestLayout();
	}
	
	/**
	 * Steps run at about 30 per second plus one: 500 ms gives 16 steps, so padding going from 0 to
	 * -90 moves -5.625 px per step; CustomListViewScrollThread receives the step count, end, start
	 * and per-step offset.
	 */
	private void smoothSetHeaderHeight(final int start, final int end, long duration) {
		int steps = (int) (duration / 1000f * 30) + 1;
		float offset = (end - start) / (float) steps;
		new CustomListViewScrollThread(this, "Thread#smoothSetHeaderHeight", steps, end, start, offset).start();
	}
	
	/**
	 * inflater must be set before initHeader, which uses it, and the scroll listener is this view
	 * itself; replacing it from outside would stop the position tracking that load-more depends
	 * on.
	 */
	private void init(Context context) {
		this.context = context;
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		touchActive = false;
		refreshing = false;
		initHeader();
		setOnScrollListener(this);
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollCallback != null) {
			int currentScrollOffset = computeVerticalScrollOffset();
			// Offsets of 0 are skipped, and the callback fires only after moving more than 20 px
			// from the last firing point: with the last at 100, offset 125 calls onRefresh and
			// records 125, then 104 (below 105) calls onLoadMore.
			if (currentScrollOffset > 0) {
				boolean scrollDown = currentScrollOffset > (lastScrollOffset+20);
				boolean scrollUp = currentScrollOffset < (lastScrollOffset-20);
				if (scrollDown) {
					scrollCallback.onRefresh();
					lastScrollOffset = currentScrollOffset;
				}
				if (scrollUp) {
					scrollCallback.onLoadMore();
					lastScrollOffset = currentScrollOffset;
				}
			}
		}
		this.firstVisible = firstVisibleItem;
		// Both sides subtract 2, so lastVisible equals totalItems exactly when firstVisible plus
		// visibleItemCount equals totalItemCount, meaning the final row is on screen: first 5,
		// visible 7, total 12 gives 10 == 10.
		this.lastVisible = firstVisibleItem + visibleItemCount-2;
		this.totalItems = totalItemCount - 2;
		if (totalItemCount > visibleItemCount) {
			this.canScroll = true;
		} else {
			this.canScroll = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more fires only when scrolling stops with the final row visible and no load already
		// running (footState 1); with refresh enabled it also waits while headState is 2.
		if (loadMoreEnabled) {
			if (lastVisible == totalItems && scrollState == SCROLL_STATE_IDLE
					&& footState != 1) {
				if (footerEnabled) {
					if (refreshEnabled) {
						if (headState != 2) {
							footState = 1;
							callLoadMore();
							updateFooter();
						}
					} else {
						footState = 1;
						callLoadMore();
						updateFooter();
					}
				} else {
					footState = 2;
					updateFooter();
				}
			}
		} else {
			// With load-more off, a visible footer is hidden and removed; the footer count then
			// drops to zero, so setLoadMoreEnabled(true) builds a new one.
			if (footerView != null) {
				if (this.footerView.getVisibility() == View.VISIBLE) {
					System.out
							.println("this.removeFooterView(endRootView);...");
					footerView.setVisibility(View.GONE);
					this.removeFooterView(footerView);
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every path below ends in super.onTouchEvent, so normal list scrolling runs alongside the
		// pull logic; while a load-more runs, pull handling is skipped.
		if (this.refreshEnabled) {
			if (this.loadMoreEnabled && this.footState == 1) {
				return super.onTouchEvent(ev);
			} else {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					int y = (int) ev.getY();
					// Sets the arrow's angle offset once per gesture when ACTION_DOWN did not
					// already do it.
					if (!touchActive) {
						arrowView.setAngleOffset(ev.getY() + headerHeight);
						touchActive = true;
					}
					//如果是首个数据显示精灵刷新
					if (!atTopOnDown && firstVisible == 0) {
						atTopOnDown = true;
						startY = y;
					}
					// During a refresh, moves only scroll the list and leave the header alone.
					if (headState == 2) {
						return super.onTouchEvent(ev);
					}
					if (atTopOnDown && headState != 4) {
						if (headState == 0) {
							// Pinning selection to row 0 keeps the list at its top while the
							// header is dragged.
							this.setSelection(0);
							// The threshold compares a third of the pull with headerHeight: with a
							// height of 90, a 150 px pull gives 50 and enters state 1, while 270
							// px gives 90 and reaches state 0 in the next block.
							if ((int) ((y - startY) / 3) < headerHeight && y - startY > 0) {
								headState = 1;
								updateHeadState();
							} else if (y - startY <= 0) {
								headState = 3;
								updateHeadState();
							}
							arrowView.setProgress(ev.getY(), 2);
						}
						if (headState == 1) {
							this.setSelection(0);
							if ((int) ((y - startY) / 3) >= headerHeight) {
								headState = 0;
								pendingRefresh = true;
								updateHeadState();
							} else if (y - startY <= 0) {
								headState = 3;
								updateHeadState();
							}
							//显示状态箭头方向变化
							arrowView.setProgress(ev.getY(), 2);
						}
						// Pulling down again after moving above the start point reopens the header
						// from the hidden state.
						if (headState == 3 && y - startY > 0) {
							headState = 1;
							updateHeadState();
							arrowView.setProgress(ev.getY(), 2);
						}
						if (headState == 1) {
							// Padding is a third of the pull minus headerHeight: a 150 px pull
							// with a height of 90 gives -40, so 50 px of header show; state 0
							// below uses the same formula.
							headerView.setPadding(0, -1 * headerHeight + (y - startY) / 3, 0, 0);
						}
						if (headState == 0) {
							headerView.setPadding(0, (y - startY) / 3 - headerHeight, 0, 0);
						}
					}
					break;
				case MotionEvent.ACTION_DOWN:
					int y0 = (int) ev.getY();
					lastTouchY = y0;
					arrowView.setAngleOffset(ev.getY() + headerHeight);
					touchActive = true;
					// The pull start is recorded only with the first row visible; otherwise MOVE
					// records it once row 0 scrolls into view.
					if (firstVisible == 0 && !atTopOnDown) {
						atTopOnDown = true;
						startY = (int) ev.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// Release below the threshold hides the header; past it, the header enters
					// state 2 and the refresh starts. In state 2 or 4 the header is left as is,
					// and the gesture flags reset either way.
					if (headState == 2 || headState == 4) {
						
					} else {
						if (headState == 1) {
							headState = 3;
							updateHeadState();
							arrowView.setProgress(ev.getY(), 1);
						}
						if (headState == 0) {
							headState = 2;
							updateHeadState();
							arrowView.setProgress(ev.getY(), 1);
							startRefresh();
						}
					}
					atTopOnDown = false;
					pendingRefresh = false;
					touchActive = false;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					break;
				}
			}
		}
		return super.onTouchEvent(ev);
	}
	
	// 在布局之前测量视图，以便得到头部高度
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so a fixed layout width is measured
		// exactly and a match or wrap width is measured without a limit.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(
				0, 
				0 + 0,
				p.width
		);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive fixed height is enforced; otherwise the height is unconstrained, so
		// getMeasuredHeight gives the content's natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	private void initHeader() {/**listview的header**/
		headerView = (LinearLayout) inflater.inflate(
				R.layout.head,
				null
		);
		arrowView = (PullAnimation) headerView.findViewById(R.id.head_arrowImageView);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		//计算头部组件的高度
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		//通过PaddingTop设置隐藏
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Adding it here, in the constructor, puts the header in place before any adapter is set;
		// false makes the header row non-selectable.
		addHeaderView(headerView, null, false);
		headState = 3;
	}
	
	/**
	 * Callers create it only when the list has no footer, so repeated enabling does not stack
	 * footers.
	 */
	private void initFooter() {/**底部组件**/
		footerView = inflater.inflate(R.layout.listfooter_more, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
		// Footer clicks go to CustomListViewClickListener, which is handed this list.
		footerView.setOnClickListener(new CustomListViewClickListener(this));
		addFooterView(footerView);
		if (this.footerEnabled) {
			this.footState = 3;
		} else {
			this.footState = 2;
		}
	}
	
	/**
	 * Has no effect while load-more is off; state 1 only shows the progress bar, and states 2 and
	 * 3 look the same.
	 */
	private void updateFooter() {
		if (loadMoreEnabled) {
			switch (footState) {
			case 1:
				footerProgress.setVisibility(View.VISIBLE);
				break;
			case 2:
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			case 3:
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	/**
	 * States 2 and 3 put the arrow into loading mode; state 3 also clears refreshing and slides
	 * the padding from its current value back to -headerHeight over 500 ms.
	 */
	private void updateHeadState() {
		DebugLog.debug("devlog", "mHeadState=="+headState);
		switch (headState) {
		case 0:
			arrowView.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			break;
		case 1:
			headerProgress.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
			// A pull that drops back below the threshold no longer counts as pending.
			if (pendingRefresh) {
				pendingRefresh = false;
			}
			break;
		case 2:
			arrowView.setLoading(true);
			break;
		case 3:
			arrowView.setLoading(true);
			refreshing = false;
			smoothSetHeaderHeight(headerView.getPaddingTop(), -1 * headerHeight, 500);
			break;
		}
	}
	
	/**
	 * The listener runs synchronously on the calling thread; footState is already 1, so the footer
	 * stays in its loading state until resetFooter.
	 */
	final void callLoadMore() {
		if (loadMoreListener != null) {
			footerProgress.setVisibility(View.VISIBLE);
			loadMoreListener.onComplete();
		}
	}
	
	public void startRefresh() {
		arrowView.setFinished(false);
		refreshing = true;
		// Called from code (after a share is posted) the header is still hidden, and the padding
		// steps call the listener only on their way down to 0: show it first.
		if (headerView.getPaddingTop() <= 0) {
			setHeaderPadding(1);
		}
		// headState is not changed here; the touch path sets it to 2 before calling.
		new CustomListViewPaddingThread(this).start();
	}
	
	/**
	 * The header is already attached by the constructor, so ListView wraps this adapter together
	 * with it.
	 */
	public void applyAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * A null listener is ignored and leaves load-more as it was; the footer is built only if none
	 * exists yet.
	 */
	public void setLoadMoreListener(RefreshCallback2 cb) {
		if (cb != null) {
			this.loadMoreListener = cb;
			this.loadMoreEnabled = true;
			if (this.loadMoreEnabled && getFooterViewsCount() == 0) {
				initFooter();
			}
		}
	}
	
	/**
	 * A null listener leaves refresh disabled; a non-null one turns pull handling on.
	 */
	public void setRefreshListener(LoadCallback refreshListener) {
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			this.refreshEnabled = true;
		}
	}

	/**
	 * Passing false does not remove an existing footer here; onScrollStateChanged removes it at
	 * the next scroll state change.
	 */
	public void setLoadMoreEnabled(boolean b) {
		this.loadMoreEnabled = b;
		if (this.loadMoreEnabled && getFooterViewsCount() == 0) {
			initFooter();
		}
	}
	
	/**
	 * Ends a refresh: the arrow is marked finished and state 3 slides the header out of view.
	 */
	public void resetHeader() {
		if (this.scrollToTopOnRefresh) {
			this.setSelection(0);
		}
		if (arrowView != null) {
			arrowView.setFinished(true);
			arrowView.invalidate();
		}
		headState = 3;
		updateHeadState();
	}

	public void setRefreshEnabled(boolean b) {
		this.refreshEnabled = b;
	}
	
	/**
	 * Clearing state 1 lets onScrollStateChanged trigger the next load-more.
	 */
	public void resetFooter() {
		if (footerEnabled) {
			footState = 3;
		} else {
			footState = 2;
		}
		updateFooter();
	}

}
