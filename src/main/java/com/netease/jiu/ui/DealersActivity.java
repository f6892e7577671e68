/*
 * Lists the dealers of one brand in one province, taken from the "brandId" and "province" extras.
 * initViews sets the title, attaches a DealersViewListener and starts LoadDealersThread right
 * away; loadMore starts DealerFeedThread. Both completion methods read the feed field.
 * onRefreshComplete replaces the list with a new adapter, while onLoadMoreComplete refills the
 * same list in place and reuses the adapter; each pushes hasMore to the list view unless the feed
 * is null. The right button opens sharing when logged in, or MyActivity otherwise.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.adapter.DealerAdapter;
import com.netease.jiu.data.DealerBean;
import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.PullToRefreshListView;
import com.netease.jiu.view.RefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class DealersActivity extends BaseTitleSwipActivity {
    
    private String tag = "dealersActivity";
    
    private Activity activity = null;
    
    private final int typeRefresh = 0;
    
    private final int pageSize = 2;
    
    DealerFeed feed = null;
    
    int brandId;
    
    String province;
    
    /**
     * 列表视图.
     */
    private PullToRefreshListView listView;
    
    /**
     * 经销商列表数据适配器.
     */
    private DealerAdapter adapter;
    
    private boolean hasMore = false;
    
    /**
     * 全部经销商列表数据.
     */
    private List<DealerBean> dealers = new ArrayList<DealerBean>();

    Handler handler = new DealersHandler(this);
    
    private RefreshCallback refreshListener = new DealersViewListener(this);
    
    private void initViews() {
        hideRightButton();
        Intent intent = getIntent();
        brandId = intent.getIntExtra("brandId", 0);
        province = intent.getStringExtra("province");
        setTitleText(getString(R.string.brand_dealer_title, province));
        listView = (PullToRefreshListView)findViewById(R.id.list);
        listView.setRefreshListener(refreshListener);
        showDownloading();
        loadDealers();
    }

    private void loadDealers() {
        new LoadDealersThread(this).start();
    }
    
    final void loadMore() {
        new DealerFeedThread(this).start();
    }
    
    /**
     * Always ends the refresh state and hides progress first. A successful non-empty feed replaces
     * dealers, rebuilds the adapter and scrolls to the header. hasMore is false on every path
     * here.
     */
    final void onRefreshComplete() {
        listView.finishRefreshing();
        hideProgress();
        if (feed == null || feed.data == null) {
            return;
        }
        if (feed.result == 1 && !Utils.isListEmpty(feed.data)) {
            hasMore = false;
            dealers = feed.data;
            setupAdapter();
            listView.scrollToHeader();
        } else {
            hasMore = false;
        }
        listView.setHasMore(hasMore);    
    }
    
    /**
     * Unlike a refresh, this does not hide the progress indicator. On success, the list is emptied
     * and refilled with feed.data, so the new page replaces what was shown, and hasMore becomes
     * true; any other result sets it false.
     */
    final void onLoadMoreComplete() {
        listView.finishRefreshing();
        if (feed == null || feed.data == null) {
            return;
        }
        if (feed.result == 1 && !Utils.isListEmpty(feed.data)) {
            hasMore = true;
            listView.scrollToHeader();
            if (dealers != null) {
                dealers.clear();
                dealers.addAll(feed.data);
            } else {
                dealers = feed.data;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
        } else {
            hasMore = false;
        }

        listView.setHasMore(hasMore);
        listView.scrollToHeader();
    }
    
    /**
     * When dealers is null, the previous adapter stays in place.
     */
    private void setupAdapter() {
        if (dealers != null) {
            adapter = new DealerAdapter(activity, dealers);
            listView.setAdapter(adapter);
        }
    }
    
    @Override
    public void onClick(final View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.right_btn:
            // Logged-out users are sent to MyActivity with "from" set to 1 instead of sharing.
            if (UserPrefs.isLoggedIn(activity)) {
                startActivity(new Intent(activity, ShareActivity.class));
            } else {
                Intent intent = new Intent(activity, MyActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealers);
        // activity is set before initViews because setupAdapter and onClick use it.
        activity = this;
        initViews();
    }

    
	@Override
	protected void onRestart() {
		super.onRestart();
	}
    
}
