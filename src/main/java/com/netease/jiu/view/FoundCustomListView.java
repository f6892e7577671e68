/*
 * A ListView with a pull-down refresh header and a load-more footer. The header is hidden by a
 * negative top padding of headOffset. While hasRefreshListener is set, onTouchEvent moves
 * headState between 3 (hidden), 1 (pulling, below the threshold) and 0 (pulled past the
 * threshold). Releasing in state 0 sets state 2 and calls startRefresh. A caller ends the refresh
 * with onRefreshComplete, which applies state 3 and animates the header closed on a
 * FoundCustomListViewScrollThread. The footer exists once setLoadMoreListener or
 * setHasFooter(true) adds it. onScroll records the visible range, and onScrollStateChanged calls
 * callLoadMore when the list stops on the last row. footerState then stays 1 until resetFooter is
 * called.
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
import com.netease.jiu.util.Utils;

/**
 * The list registers itself as its own scroll listener in initView, and AbsListView holds only
 * one. Calling setOnScrollListener from outside would replace it and stop the footer and offset
 * logic below.
 */
public class FoundCustomListView extends ListView implements AbsListView.OnScrollListener {
    private ProgressBar headProgressBar;
    private ProgressBar footerProgressBar;

    //listView头部所布局
    LinearLayout headView;

    //headView里面的箭头
    PullAnimation arrowView;
    //头部正好显示的高度
    private int headOffset;
    //头部宽度
    private int headWidth;

    //headState：头部所处的状态（0-拉动显示刷新中，1-手松开显示刷新中，2-正在刷新中，3-头部影藏，4-释放后返回）
    //footerState：底部所处的状态（1-底部正在加载数据中，2-等待下次加载，3-正在手工加载）
    int headState, footerState;

    //listView加载下一页数据提供的接口
    private OnAnimationFinished loadMoreListener;
    //listView加载的滚动接口
    private ListCallback scrollListener;
    //底部loding
    private View footerView;

    /**
     * This is the Y where the current drag first had row 0 visible. The pull distance is the
     * current Y minus this value, and it is divided by 3 both for the threshold test and for the
     * header padding.
     */
    private int touchStartY;

    //refreshListener：listView刷新提供的接口
    OnPanelDismissed refreshListener;

    /**
     * startRefresh sets this to true, and applying header state 3 sets it back to false.
     */
    boolean isLoading = false;
    private boolean isTouching = false;
    boolean hasFooter = false;
    boolean hasRefreshListener = false;
    private boolean autoLoadMore = true;       //flag true 表示是自动加载更多，否手工加载

    /**
     * Set when a drag crosses into state 0, and cleared on release or when the drag falls back to
     * state 1.
     */
    private boolean refreshPending;    //刷新完成后的状态
    private boolean isTopTouched;

    private int firstVisibleItem;
    private int lastVisibleItem;
    private int totalItemCount;

    private boolean isScrollingDown;
    private boolean scrollToTop = false;

    private LayoutInflater inflater;
    private Context context;
    /**
     * This holds the scroll offset at which scrollListener was last notified. It moves only when a
     * notification fires, so small scroll steps add up until they pass 20 px.
     */
    private int lastScrollOffset = 0;
    int scrollOffset = 0;
    public FoundCustomListView(Context context) {
        super(context);
        initView(context);
    }
    public FoundCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    public FoundCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //设置headView的顶部padding
    void setHeaderPadding(int topPadding) {
        headView.setPadding(0, topPadding, 0, 0);
        arrowView.invalidate();
        requestLayout();
    }

    /**
     * The number of steps is the time in seconds times 30, plus 1, and each step is the total
     * change divided by that count. For example, 500 ms from padding 40 to -120 gives 16 steps of
     * -10 px each, all run by FoundCustomListViewScrollThread.
     */
    private void smoothSetHeaderHeight(final int startHeight, final int endHeight, long time) {
        final int FPS = 30;
        final int offset = (int) (endHeight - startHeight);
        final int totalTime = (int) (time / 1000.0f * FPS) + 1;
        FoundCustomListViewScrollThread thread = new FoundCustomListViewScrollThread(this, "Thread#smoothSetHeaderHeight",
                totalTime, endHeight,startHeight, (float) (offset) / totalTime);
        thread.start();
    }

    //初始化ListView自定义的一些属性
    private void initView(Context context) {
        this.context = context;
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        inflater = LayoutInflater.from(context);

        isTouching = false;
        isLoading = false;

        // This must come after inflater and context are assigned, because initHeader inflates the
        // layout and converts dp with them.
        initHeader();
        this.setOnScrollListener(this);
    }

    //测量控件高宽
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 means size 0 in UNSPECIFIED mode. The child therefore gets a fixed
        // width only if its layout params give one, and otherwise has no width limit.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly. MATCH_PARENT, WRAP_CONTENT or a missing
        // value is measured unbounded, so the header reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);

        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    //初始化headView的显示布局
    private void initHeader() {
        headView = (LinearLayout) inflater.inflate(R.layout.newfound_head, null);
        arrowView = (PullAnimation) headView.findViewById(R.id.head_arrowImageView);
        headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        measureView(headView);
        // The top padding of -headOffset set below pushes the header up by its measured height
        // less 95 dp. This value is also the pull threshold after the drag distance is divided by
        // 3.
        headOffset = headView.getMeasuredHeight() -Utils.dpToPx(context, 95);
        headWidth = headView.getMeasuredWidth();
        //设置headView的padding从而使headView显示不出来
        headView.setPadding(0, (-1) * headOffset, 0, 0);
        headView.invalidate();
        // The header is added in the constructor path, before any adapter is set through
        // setBaseAdapter, and it cannot be selected.
        addHeaderView(headView, null, false);
        headState = 3;
    }

    /**
     * 初始化footver布局
     */
    private void initFooter() {
        footerView = inflater.inflate(R.layout.listfooter_more, null);
        footerView.setVisibility(View.VISIBLE);

        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);

        footerView.setOnClickListener(new FoundCustomListViewClickListener(this));

        //加入底部试图
        addFooterView(footerView);
        // The footer starts in state 3 (auto) or state 2 (manual). Neither is 1, so the next idle
        // stop on the last row can start a load.
        if (autoLoadMore) {
            footerState = 3;
        } else {
            footerState = 2;
        }
    }

    /**
     * 控制底部试图显示的UI
     */
    private void updateFooterState() {
        // footerView and footerProgressBar exist only after initFooter, which runs only when
        // hasFooter is set to true.
        if (hasFooter) {
            switch (footerState) {
                // Only state 1 shows the spinner. States 2 and 3 produce the same footer UI.
                case 1:
                    footerProgressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    footerProgressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerProgressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                default: break;
            }
        }
    }

    //定义headView的UI
    private void updateHeaderState() {
        DebugLog.debug("jdoe", "mHeadState==" + headState);
        switch (headState) {
            case 0:
                arrowView.setVisibility(View.VISIBLE);
                headProgressBar.setVisibility(GONE);

                break;
            case 1:
                headProgressBar.setVisibility(GONE);
                arrowView.setVisibility(View.VISIBLE);

                // Moving back from state 0 to state 1 drops the pending mark.
                if (refreshPending) {
                    refreshPending = false;
                }

                break;
            case 2:
                arrowView.setLoading(true);

                break;
            case 3:
                // State 3 ends a refresh or cancels a pull. It clears isLoading and animates the
                // padding from its current value to -headOffset over 500 ms.
                arrowView.setLoading(true);
                isLoading = false;
                smoothSetHeaderHeight(headView.getPaddingTop(), headOffset * (-1), 500);

                break;

            default:
                break;
        }
    }

    /**
     * The caller sets footerState to 1 first. It stays 1 until resetFooter, and
     * onScrollStateChanged skips state 1, so one load is in flight at a time.
     */
    final void callLoadMore() {
        if (loadMoreListener != null) {
            footerProgressBar.setVisibility(View.VISIBLE);
            loadMoreListener.onFinished();
        }
    }

    //刷新方法
    public void startRefresh() {
        arrowView.setFinished(false);
        isLoading = true;

        // Turning the arrow back to its unfinished look and marking isLoading must happen before
        // the padding thread starts.
        FoundCustomListViewPaddingThread thread = new FoundCustomListViewPaddingThread(this);
        thread.start();
    }

    public void setBaseAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setScrollListener(ListCallback listener){
        scrollListener = listener;
    }

    //设置加载下一页的监听
    public void setLoadMoreListener(OnAnimationFinished listener) {
        // A null listener is ignored, so the footer cannot be turned off through this method.
        if (listener != null) {
            loadMoreListener = listener;
            hasFooter = true;

            // hasFooter was just set to true, so this test only checks getFooterViewsCount, which
            // keeps a second footer from being added.
            if (hasFooter && this.getFooterViewsCount() == 0) {
                initFooter();
            }
        }
    }

    /**
     * 下拉刷新监听事件
     *
     */
    public void setRefreshListener(OnPanelDismissed FoundCustomListViewRefreshListener) {
        // A null listener is ignored. hasRefreshListener is what turns on the pull handling in
        // onTouchEvent.
        if (FoundCustomListViewRefreshListener != null) {
            this.refreshListener = FoundCustomListViewRefreshListener;
            hasRefreshListener = true;
        }
    }

    /**
     * 是否在底部显示刷新
     *
     */
    public void setHasFooter(boolean hasEnd) {
        // Passing false does not remove the footer here. The next onScrollStateChanged call hides
        // and removes it.
        hasFooter = hasEnd;

        if (hasFooter && this.getFooterViewsCount() == 0) {
            initFooter();
        }
    }

    public void onRefreshComplete() {
        if (scrollToTop) {
            this.setSelection(0);
        }
        if (arrowView != null) {
            arrowView.setFinished(true);
            arrowView.invalidate();
        }


        // Header state 3 resets isLoading and starts the closing animation.
        headState = 3;
        updateHeaderState();
    }

    public void setHasRefreshListener(boolean hasRefresh) {
        this.hasRefreshListener = hasRefresh;
    }

    /**
     * Call this after the loaded page arrives. It moves the footer out of state 1 so the next
     * end-of-list stop can load again.
     */
    public void resetFooter() {
        if (autoLoadMore) {
            footerState = 3;
        } else {
            footerState = 2;
        }
        updateFooterState();
    }

    //触屏拦截事件
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    //滚动状态回调
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if(scrollListener != null) {
            int currentOffset = computeVerticalScrollOffset();
            // Notifications fire only away from the very top, and only after a change of more than
            // 20 px. For example, with the last offset at 100, reaching 125 calls onRefresh and
            // stores 125, and a later 90 (below 105) calls onLoadMore.
            if(currentOffset > 0) {
                boolean isOverScrollDown = currentOffset > lastScrollOffset + 20;
                boolean isOverScrollUp = currentOffset < lastScrollOffset - 20;
                if (isOverScrollDown) {
                    scrollListener.onRefresh();
                    lastScrollOffset = currentOffset;
                }

                if (isOverScrollUp) {
                    scrollListener.onLoadMore();
                    lastScrollOffset = currentOffset;
                }
            }
        }
        this.firstVisibleItem = firstVisibleItem;
        // Both values drop 2 for the header and footer rows so they can be compared directly. For
        // example, first 7, visible 5 and total 12 give last 10 and total 10, which counts as the
        // end.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2 ;
        this.totalItemCount = totalItemCount - 2;

        // This measures whether there are more rows than fit on screen, not the scroll direction.
        if (totalItemCount > visibleItemCount) {
            isScrollingDown = true;
        } else {
            isScrollingDown = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the footer is off, a visible footer is hidden and removed on the first scroll state
        // change.
        if (!hasFooter) {
            if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
                System.out.println("this.removeFooterView(endRootView);...");
                footerView.setVisibility(View.GONE);
                this.removeFooterView(footerView);
            }

            return ;
        }

        // A load is considered only when the list is idle on the last data row and no load is
        // already in flight.
        if (lastVisibleItem == totalItemCount
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && (footerState != 1)) {
            if (autoLoadMore) {
                if (hasRefreshListener) {
                    // A page load does not start while the header is refreshing (state 2).
                    if (headState != 2) {
                        footerState = 1;
                        callLoadMore();
                        updateFooterState();
                    }
                } else {
                    footerState = 1;
                    callLoadMore();
                    updateFooterState();
                }
            } else {
                // In manual mode, the end of the list only shows the footer. Loading is then left
                // to the footer's click listener.
                footerState = 2;
                updateFooterState();
            }
        }
    }

    //滑动事件

    private int downY = 0;
    public boolean onTouchEvent(MotionEvent ev) {

        if (hasRefreshListener) {
            // While the footer is loading, touches skip the pull logic and only scroll the list.
            if (hasFooter && (footerState == 1)) {
                return super.onTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int)ev.getY();
                    arrowView.setAngleOffset(ev.getY() + headOffset);
                    isTouching = true;
                    // A pull is anchored only when the gesture starts with row 0 visible.
                    if ((firstVisibleItem == 0) && !isTopTouched) {
                        isTopTouched = true;
                        touchStartY = (int) ev.getY();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    if (headState != 2 && headState != 4) {
                        // Releasing below the threshold closes the header without refreshing.
                        if (headState == 1) {
                            headState = 3;
                            updateHeaderState();
                            arrowView.setProgress(ev.getY(), 1);
                        }

                        // Releasing past the threshold refreshes: the state is set to 2 first, and
                        // then startRefresh runs.
                        if (headState == 0) {
                            headState = 2;
                            updateHeaderState();
                            arrowView.setProgress(ev.getY(), 1);

                            startRefresh();
                        }
                    }

                    // These flags hold for a single gesture, so each release clears them.
                    isTopTouched = false;
                    refreshPending = false;
                    isTouching = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    int currY = (int) ev.getY();
                    // A move that arrives without a handled down event still starts tracking here.
                    if(!isTouching) {
                        arrowView.setAngleOffset(ev.getY() + headOffset);
                        isTouching = true;
                    }
                    // If the list reaches row 0 during a drag, the pull is anchored at that point.
                    if (!isTopTouched && (firstVisibleItem == 0)) {
                        isTopTouched = true;
                        touchStartY = currY;
                    }

                    if ((headState != 2) && isTopTouched && (headState != 4)) {
                        if (headState == 0) {
                            // Pinning the selection to row 0 keeps the list from scrolling while
                            // the header is being pulled.
                            this.setSelection(0);

                            //向上滑动，且当前没有完全滑出屏幕，此时依旧显示刷新中
                            if ((currY-touchStartY)/3 < headOffset && currY-touchStartY > 0) {
                                headState = 1;
                                updateHeaderState();
                            } else if (currY-touchStartY <= 0) {
                                headState = 3;
                                updateHeaderState();
                            }

                            arrowView.setProgress(ev.getY(), 2);
                        }

                        if (headState == 1) {
                            this.setSelection(0);

                            if ((currY-touchStartY)/3 >= headOffset) {
                                headState = 0;
                                refreshPending = true;
                                updateHeaderState();
                            }else if(currY-touchStartY <= 0){
                                headState = 3;
                                updateHeaderState();
                            }

                            arrowView.setProgress(ev.getY(), 2);
                        }

                        // A downward drag from the hidden state starts a pull in state 1.
                        if ((headState == 3) && (currY-touchStartY) > 0) {
                            headState = 1;
                            updateHeaderState();
                            arrowView.setProgress(ev.getY(), 2);
                        }

                        if(headState == 1){
                            // The padding follows one third of the drag. For example, a 300 px
                            // drag with headOffset 150 gives -150 + 100 = -50. State 0 uses the
                            // same formula.
                            headView.setPadding(0, (-1) * headOffset + (currY-touchStartY)/3, 0, 0);
                        }
                        if(headState == 0){
                            headView.setPadding(0, (currY-touchStartY)/3 - headOffset, 0, 0);
                        }
                    }

                    break;
            }
        }


        // Every event still reaches ListView, so normal scrolling continues alongside the pull.
        return super.onTouchEvent(ev);
    }
}
