/*
 * Builds a red-wine search index page from a SearchRedFeed with up to four sections: type, price,
 * place and variety. Each section is added only when its list is non-empty. onCreate calls
 * initView, which wraps an inflated layout in a pull-to-refresh ElasticScrollView and calls
 * loadData. That starts a RedDrunellerySearchThread; onDataLoaded then reads the feed field and
 * calls showFeed. The refresh listener and the handler are separate classes that are given this
 * activity.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedData;
import com.netease.jiu.data.SearchRedFeed;
import com.netease.jiu.data.SearchRedPlace;
import com.netease.jiu.data.SearchRedPrice;
import com.netease.jiu.data.SearchRedType;
import com.netease.jiu.data.SearchRedVariety;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.SearchIndexContainer;

import java.util.List;

public class RedDrunkery extends BaseTitleSwipActivity{
    private ElasticScrollView scrollView;
    private LinearLayout container;
    /**
     * Response read by onDataLoaded. It is package-visible and is not assigned in this class.
     */
    SearchRedFeed feed;
    @SuppressLint("HandlerLeak")
    Handler handler = new RedDrunkeryHandler(this);
    
    /**
     * 初始化 View
     */
    @SuppressLint("InflateParams")
    private void initView() {
        // The scroll view becomes the activity's whole content, and the inflated layout becomes
        // its scrollable child.
        scrollView = new ElasticScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.setOnRefreshListener(new RedDrunkeryRefreshListener(this));
        // No parent is passed, so the view is attached only by addContentView below.
        container = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.white_drunkery, null);
        scrollView.addContentView(container);
        setContentView(scrollView);
        setTitle(R.string.search_red_brands);
        // The spinner is shown before the request starts and is hidden in onDataLoaded.
        showLoading();
        loadData();
    }
    
    /**
     * 显示分类 feed
     */
    private void showFeed(SearchRedFeed feed) {
        if (!Utils.isListEmpty(feed.data)) {
            // Every child except the first is removed, so a refresh replaces sections instead of
            // adding more. With 5 children, 4 are removed starting at index 1. Empty data skips
            // this step and keeps the previous sections.
            container.removeViews(1, container.getChildCount() - 1);
            // Only the first data entry is used.
            SearchRedData redData = feed.data.get(0);
            List<SearchRedType> typeList = redData.wineType;
            if (!Utils.isListEmpty(typeList)) {
                SearchIndexContainer container1 = new SearchIndexContainer(this);
                // Each section gets a new SearchIndexContainer that writes into container. The
                // price section passes 9 where the other sections pass 6.
                container1.addItems(container, getString(R.string.search_red_type), typeList, 6,3, new RedTypeClickListener(this));
            }
            List<SearchRedPrice> priceList = redData.winePrize;
            if (!Utils.isListEmpty(priceList)) {
                SearchIndexContainer container1 = new SearchIndexContainer(this);
                container1.addItems(container, getString(R.string.search_index_prices), priceList, 9, 3, new RedPriceClickListener(this));
            }
            List<SearchRedPlace> placeList = redData.winePlace;
            if (!Utils.isListEmpty(placeList)) {
                SearchIndexContainer container1 = new SearchIndexContainer(this);
                container1.addItems(container, getString(R.string.search_red_place), placeList, 6, 3, new RedPlaceClickListener(this));
            }
            List<SearchRedVariety> varietyList = redData.wineVariety;
            if (!Utils.isListEmpty(varietyList)) {
                SearchIndexContainer container1 = new SearchIndexContainer(this);
                container1.addItems(container, getString(R.string.search_red_variety), varietyList, 6, 3, new RedVarietyClickListener(this));
            }
        }
    }
    /**
     * 加载数据
     */
    final void loadData() {
        // Starts a background load, which ends in onDataLoaded.
        RedDrunellerySearchThread thread = new RedDrunellerySearchThread(this);
        thread.start();
    }
    /**
     * 加载数据完成
     */
    final void onDataLoaded() {
        // The refresh header and the spinner are stopped first, so both end on every outcome.
        scrollView.finishRefresh();
        hideLoading();
        // A null feed, null data, or a result other than 1 all give the same get_error toast.
        if(feed==null||feed.data==null){
            CommonUtils.showToastResource(this, R.string.get_error);
        }else if (feed.result == 1) {
            showFeed(feed);
        } else {
            CommonUtils.showToastResource(this, R.string.get_error);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
