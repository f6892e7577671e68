/*
 * Shows the list of shares from followed users and keeps it in step with loads that run on worker
 * threads. FirstPageLoader and NextPageLoader write the shared feed field and post a code to
 * uiHandler, and FoundAttentionHandler then calls onFirstPageLoaded, onMoreLoaded or onRefreshed
 * on the handler's thread. Those methods copy feed into shares, move lastShareId forward as the
 * paging cursor and decide whether the list shows its load-more footer. Because refresh also goes
 * through FirstPageLoader, a pull-to-refresh lands in onFirstPageLoaded and builds a new adapter.
 * A parent can set needsReload so that the next onResume refreshes the list.
 */
package com.netease.jiu.found;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ShareAdapter;
import com.netease.jiu.callback.ListCallback;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.data.ShareFeed;
import com.netease.jiu.ui.FoundFragmentActivity;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.FoundCustomListView;

import java.util.ArrayList;
import java.util.List;

public class FoundAttentionFragment extends Fragment {
    public static String TAG = "FoundAttentionFragment";

    ShareAdapter adapter;
    private List<ShareBean> shares;
    private final int initMode = 0, loadMoreMode = 1, refreshMode = 2;
    private FoundCustomListView listView;
    /**
     * The loader threads write this field before they post their message, and the on*Loaded
     * methods read it afterwards; each load overwrites the previous page.
     */
    ShareFeed feed = null;
    private boolean hasMore = false;
    /**
     * Holds the share id of the last item in the most recent non-empty page; NextPageLoader sends
     * it to ask for the page after it.
     */
    String lastShareId = null;

    FoundFragmentActivity activity = null;

    /**
     * NewShareHandler sets this to true when new shares exist; onResume reads it and clears it.
     */
    private boolean needsReload = false;
    Handler uiHandler = null;
    Handler hostHandler = null;

    private ListCallback refreshListener;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it, so
     * this fragment must be created on the main thread for its callbacks to touch views.
     */
    public FoundAttentionFragment(FoundFragmentActivity fragActivity, Handler handler) {
        super();
        uiHandler = new FoundAttentionHandler(this);
        activity = fragActivity;
        hostHandler = handler;
    }

    /**
     * refreshListener is read here, so setRefreshListener must be called before onCreateView; each
     * time the view is created, a first-page load starts.
     */
    private void initView(View rootView) {
        listView = (FoundCustomListView) rootView.findViewById(R.id.list);
        listView.setScrollListener(refreshListener);
        listView.setRefreshListener(new RefreshCallback(this));
        listView.setLoadMoreListener(new LoadMoreCallback(this));
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refresh();
    }

    /**
     * Message 11 goes to the host handler before the fetch starts; the result comes back as
     * message 0.
     */
    final void refresh() {
        hostHandler.sendEmptyMessage(11);
        // 获取我们的动态信息列表
        new FirstPageLoader(this).start();
    }

    final void loadMore() {
        new NextPageLoader(this).start();
    }

    /**
     * Example: a page of 10 items sets lastShareId to the 10th item's id, turns hasMore on, builds
     * a new adapter and shows the footer. A failed or empty page gets an empty adapter instead.
     * Toasts appear only while "first_loadfrag" is 1, which PageChangeListener sets when the
     * followed tab is selected.
     */
    final void onFirstPageLoaded() {
        listView.onRefreshComplete();
        listView.setHasRefreshListener(true);
        // The footer stays hidden unless a non-null feed is handled below, where it is set from
        // hasMore.
        listView.setHasFooter(false);

        if (feed != null && feed.data != null) {
            if(feed.result == 1 && !Utils.isListEmpty(feed.data)) {
                ShareBean sb = feed.data.get(feed.data.size() - 1);
                lastShareId = sb.shareId;
                hasMore = true;
                shares = feed.data;
                if(!Utils.isListEmpty(shares)) {
                    setupAdapter();
                }
                
            }else {
                shares = new ArrayList<ShareBean>();
                setupAdapter();
                if(UserPrefs.getInt2(activity, "first_loadfrag", 0)==1)
                    CommonUtils.showToastResource(activity, R.string.my_praise_no);
            }
            listView.setHasFooter(hasMore);
        } else {
            if(UserPrefs.getInt2(activity, "first_loadfrag", 0)==1)
                CommonUtils.showToastResource(activity, R.string.get_error);
        }

    }

    /**
     * The current adapter holds the shares list, so that list is cleared and refilled in place for
     * the adapter to see the new items; a new adapter is built only when there is none yet.
     */
    final void onRefreshed() {
        listView.onRefreshComplete();
        listView.setHasRefreshListener(true);
        if (feed != null && feed.data != null) {
            if(feed.result == 1 && ! Utils.isListEmpty(feed.data)) {
                ShareBean sb = feed.data.get(feed.data.size() - 1);
                lastShareId = sb.shareId;
                hasMore = true;

                if(shares != null) {
                    shares.clear();
                    shares.addAll(feed.data);
                }else {
                    shares = feed.data;
                }

                if(adapter != null)
                    adapter.notifyDataSetChanged();
                else 
                    setupAdapter();
            }else {
                // A page that failed or came back empty hides the footer but keeps the items
                // already on screen.
                hasMore = false;
            }
            listView.setHasFooter(hasMore);
        } else {
            if(shares == null)
                shares = new ArrayList<ShareBean>();
            // Reached when the feed is null. The adapter keeps its list, and any existing adapter is
            // notified.
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page to shares. Example: pages of 10 and then 4 items leave 14 rows, with
     * lastShareId set to the 14th item's id; an empty page sets hasMore to false and hides the
     * footer.
     */
    final void onMoreLoaded() {
        listView.resetFooter();
        listView.setHasRefreshListener(true);
        //判空
        if (feed != null && feed.data != null) {
            if(feed.result == 1 && !Utils.isListEmpty(feed.data)) {
                ShareBean sb = feed.data.get(feed.data.size() - 1);
                lastShareId = sb.shareId;
                hasMore = true;
                shares.addAll(feed.data);
                adapter.notifyDataSetChanged();
            }else {
                hasMore = false;
            }
            listView.setHasFooter(hasMore);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call builds a new ShareAdapter over the current shares list and the fragment's
     * uiHandler and sets it on the list view; a null list builds nothing.
     */
    private void setupAdapter() {
        if(shares != null ) {
            adapter = new ShareAdapter(activity, shares, uiHandler);
            listView.setBaseAdapter(adapter);
        }
    }

    public FoundCustomListView getListView() {
        return listView;
    }

    public void setRefreshListener(ListCallback refreshL) {
        refreshListener = refreshL;
    }

    public void setNeedsReload(final boolean b) {
        needsReload  = b;
    }

    public boolean getNeedsReload() {
        return needsReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.found_square_fragment, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared right after refresh starts, so a later resume does not reload again
        // unless NewShareHandler sets it once more.
        if(this.getNeedsReload()) {

            this.refresh();
            //立刻设置成不需要reload状态 
            this.setNeedsReload(false);
        }
    }
}
