/*
 * Lists brands under initial-letter headers with a side letter index, under the brand_add title.
 * initViews wires the refresh, row and index listeners, shows the loading indicator and starts a
 * BrandListLoadThread. onBrandsLoaded accepts the feed only when it has brands and a result of 1,
 * and then showBrands rebuilds brandItems and indexEntries in place and attaches both adapters.
 * Failures show a get_error toast and leave the current list as it is.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.BrandListFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class SearchRedBrandActivity extends BaseTitleSwipActivity
{
    CustomListView brandListView;
    private ListView indexListView;

    BrandListFeed brandFeed;
    /**
     * Created once and then cleared and refilled on each showBrands, so the same list object stays
     * in use across loads.
     */
    ArrayList<Object> brandItems;
    /**
     * One entry per initial letter, holding that letter's header row in brandItems.
     */
    List<RedBrandFilterOption> indexEntries = new ArrayList<RedBrandFilterOption>(); 
    int itemHeight = 0;

    @SuppressLint("HandlerLeak")
    Handler handler = new RedBrandHandler(this);

    private void initViews()
    {
        setupTitleBar();
        setTitleText(R.string.brand_add);
        brandListView = (CustomListView) findViewById(R.id.search_brand_all);
        indexListView = (ListView) findViewById(R.id.search_brand_index);
        
        brandListView.setRefreshListener(new RedBrandRefreshListener(this));
        brandListView.setOnItemClickListener(new RedBrandItemClickListener(this));
        indexListView.setOnItemClickListener(new RedBrandSelectListener(this));
        
        showLoading();
        loadBrands();
    }

    private void showBrands(BrandListFeed feed)
    {
        if (feed == null || Utils.isListEmpty(feed.data))
        {
            return;
        }

        // Created lazily on the first feed that has brands.
        if (brandItems == null)
        {
            brandItems = new ArrayList<Object>();
        }
        brandItems.clear();
        brandItems.addAll(feed.data);
        String prevInitial = "";
        BrandBean bean;

        int size = feed.data.size();
        indexEntries.clear();
        RedBrandFilterOption entry;

        // insert an initial-letter header before each new group of brands
        for (int i = 0, j = 0; j < size; i++, j++)
        {
            bean = feed.data.get(j);
            if (!prevInitial.equals(bean.initials))
            {
                // i is the brand's index in brandItems after the headers already inserted; the
                // header goes in front of the brand, and after the extra i++ the entry records i -
                // 1. Brands B1, B2, C1 give B, B1, B2, C, C1, with entries at 0 and 3.
                brandItems.add(i++, bean.initials);
                prevInitial = bean.initials;
                entry = new RedBrandFilterOption(this,bean.initials, i - 1);
                indexEntries.add(entry);
            }
        }

        int[] screenSize = CommonUtils.getScreenSize(this);
        if (screenSize.length == 2)
        {
            // Space left after 62 dp is shared by one row per letter plus one: with 5 letters, a
            // 1280 second screen value and 62 dp at 124 px, this gives (1280 - 124) / 6 = 192.
            itemHeight = (screenSize[1] - Utils.dpToPx(this, 62))
                    / (indexEntries.size() + 1);
        }

        brandListView.applyAdapter(new RedBrandListAdapter(this));
        indexListView.setAdapter(new RedBrandFilterAdapter(this));
    }

    final void loadBrands()
    {
        Thread brandThread = new BrandListLoadThread(this);
        brandThread.start();
    }

    final void onBrandsLoaded()
    {
        brandListView.resetHeader();
        hideLoading();
        // An empty brand list counts as an error here, before result is looked at.
        if (brandFeed == null || Utils.isListEmpty(brandFeed.data))
        {
            CommonUtils.showToastResource(this, R.string.get_error);
            return;
        }

        if (brandFeed.result == 1)
        {
            showBrands(brandFeed);
        }
        else
        {
            CommonUtils.showToastResource(this, R.string.get_error);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_red_brand);
        initViews();
    }
}
