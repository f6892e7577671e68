/*
 * Shows three search index sections, for proofs, prices and flavors, from a SearchWhiteFeed inside
 * an elastic scroll view. Creation builds the view, shows a progress indicator and starts
 * LoadSearchDataThread, and a pull on the scroll view goes to WhiteDrunkeryRefreshListener. Once
 * searchFeed is filled, onDataLoaded ends the refresh, hides the progress, and either rebuilds the
 * sections or shows an error toast.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.FlavorBean;
import com.netease.jiu.data.PriceBean;
import com.netease.jiu.data.ProofBean;
import com.netease.jiu.data.SearchWhiteData;
import com.netease.jiu.data.SearchWhiteFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.SearchIndexContainer;

import java.util.List;

public class WhiteDrunkery extends BaseTitleSwipActivity {
    private ElasticScrollView scrollView;
    private LinearLayout contentLayout;
    SearchWhiteFeed searchFeed;
    @SuppressLint("HandlerLeak")
    Handler handler = new WhiteDrunkeryHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        scrollView = new ElasticScrollView(this);
        // The scroll view fills its parent in both directions, and the inflated layout is placed
        // inside it rather than set as the content directly.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        scrollView.setOnRefreshListener(new WhiteDrunkeryRefreshListener(
                this));
        contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.white_drunkery, null);
        scrollView.addContentView(contentLayout);
        // The scroll view, not the inflated layout, is the content view, so pulls reach its
        // refresh listener.
        setContentView(scrollView);
        setTitleRes(R.string.search_index_brands);
        // Progress shows before the first load, and onDataLoaded hides it whatever the outcome.
        showDownloading();
        loadData();
    }

    @SuppressWarnings("unchecked")
	private void showResults(SearchWhiteFeed feed) {
        // An empty feed leaves the existing views in place. A non-empty feed replaces them
        // all but the title bar.
        if (!Utils.isListEmpty(feed.data)) {
            // Removes children from index 1 to the end; with 4 children this removes 3, and with 1
            // child the count is 0, so nothing is removed.
            contentLayout.removeViews(1, contentLayout.getChildCount() - 1);
            // Only the first data element is read.
            SearchWhiteData data = feed.data.get(0);
            List<ProofBean> whiteProofs = data.whiteProofs;
            // A section is added only when its list has items, so an empty list leaves no heading;
            // sections are appended in the order proofs, prices, flavors.
            if (!Utils.isListEmpty(whiteProofs)) {
                SearchIndexContainer container = new SearchIndexContainer(
                        this);
                container.addItems(contentLayout,
                        getString(R.string.search_index_proofs), whiteProofs,
                        2, 2, new ProofClickListener(this));
            }
            List<PriceBean> whitePrices = data.whitePrices;
            if (!Utils.isListEmpty(whitePrices)) {
                SearchIndexContainer container = new SearchIndexContainer(
                        this);
                container.addItems(contentLayout,
                        getString(R.string.search_index_prices), whitePrices,
                        9, 3,
                        new PriceClickListener(this));
            }
            List<FlavorBean> whiteFlavors = data.whiteFlavors;
            if (!Utils.isListEmpty(whiteFlavors)) {
                SearchIndexContainer container = new SearchIndexContainer(
                        this);
                container.addItems(contentLayout,
                        getString(R.string.search_index_flavors), whiteFlavors,
                        8, 4, new FlavorClickListener(
                                this));
            }
        }
    }

    final void loadData() {
        LoadSearchDataThread loadDataThread = new LoadSearchDataThread(this);
        loadDataThread.start();
    }

    final void onDataLoaded() {
        // Ending the refresh and hiding the progress come before the checks, so the spinner stops
        // on failure too.
        scrollView.finishRefresh();
        hideProgress();

        // A null feed, null data or a result other than 1 all show the same error toast; an empty
        // list with result 1 goes to showResults, which then changes nothing.
        if (searchFeed == null || searchFeed.data == null) {
            CommonUtils.showToastResource(this, R.string.get_error);
        } else if (searchFeed.result == 1) {
            showResults(searchFeed);
        } else {
            CommonUtils.showToastResource(this, R.string.get_error);
        }
    }
}
