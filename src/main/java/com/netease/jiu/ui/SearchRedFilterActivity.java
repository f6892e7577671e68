/*
 * Shows the filter choices for a red product search and sends the chosen filter string back to the
 * caller. onCreate reads the params extra, builds a SearchRedFilterController with it and starts a
 * RedFilterLoadThread behind the loading indicator. onFilterLoaded uses the first
 * SearchRedFilterData of filterFeed when result is 1, groups its wineBrands under initial headers
 * and passes the brands, the index and the data to the controller. returnResult ends the screen
 * with RESULT_OK and a "result" extra, the key that SearchRedProductActivity.onActivityResult
 * reads.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.SearchRedFilterData;
import com.netease.jiu.data.SearchRedFilterFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.view.SearchRedFilterController;

import java.util.ArrayList;
import java.util.List;

public class SearchRedFilterActivity extends BaseTitleSwipActivity implements AdapterView.OnItemClickListener
{
    private SearchRedFilterController filterView;
    
    SearchRedFilterFeed filterFeed;
    /**
     * Filled from the params extra; becomes null when the caller set none, since getStringExtra
     * returns null for a missing key.
     */
    private String params = "";

    private List<Object> brandItems = new ArrayList<Object>();
    private List<RedFilterOption> indexEntries = new ArrayList<RedFilterOption>();

    @SuppressLint("HandlerLeak")
    Handler handler = new RedFilterHandler(this);

    private void loadFilter()
    {
        showLoading();
        Thread filterThread = new RedFilterLoadThread(this);
        filterThread.start();
    }
    
    private void buildIndex(List<BrandBean> list)
    {
        // Index positions refer to brandItems, so both lists are rebuilt together on every load.
        brandItems.clear();
        brandItems.addAll(list);
        String prevInitial = "";
        BrandBean bean;
        int size = list.size();
        indexEntries.clear();
        RedFilterOption entry;
        // insert an initial-letter header before each new group of brands
        for (int i = 0, j = 0; j < size; i++, j++)
        {
            bean = list.get(j);
            if (!prevInitial.equals(bean.initials))
            {
                // For W1, W2, X1 the list becomes W, W1, W2, X, X1, and the options point at 0 and
                // 3.
                brandItems.add(i++, bean.initials);
                prevInitial = bean.initials;
                entry = new RedFilterOption(this,bean.initials, i - 1);
                indexEntries.add(entry);
            }
        }
    }

    private void readParams()
    {
        Intent intent = this.getIntent();
        params = intent.getStringExtra("params");
    }

    final void onFilterLoaded()
    {
        hideLoading();
        // Only data.get(0) is used, so an empty list or a null first element is treated as an
        // error.
        if (filterFeed == null || filterFeed.data == null || filterFeed.data.isEmpty() || filterFeed.data.get(0)==null)
        {
            CommonUtils.showToastResource(this, R.string.get_error);
            return;
        }

        if (filterFeed.result == 1)
        {
            SearchRedFilterData data = filterFeed.data.get(0);
            buildIndex(data.wineBrands);
            filterView.bindFilter(brandItems, indexEntries, data);
        }
        else
        {
            CommonUtils.showToastResource(this, R.string.get_error);
        }
    }

    public void returnResult(String result)
    {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // No ids are matched here, so a click gets only the base class handling.
        switch (view.getId())
        {
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.readParams();
        filterView = new SearchRedFilterController(this,params);
        this.loadFilter();
    }
    
	/**
	 * The index position maps to the list row of that letter's header, past the list's header row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
        switch (parent.getId())
        {
            case R.id.brand_index:
            {
            	// Header rows push every brand row down: an option at position 3 in a list with
            	// one header view selects row 4.
            	filterView.getBrandList().setSelection(indexEntries.get(position).position + filterView.getBrandList().getHeaderViewsCount());
                break;
            }
            default:
                break;
        }
    }
}
