/*
 * Lists red product search results page by page, with two sort tabs and a filter screen.
 * readParams turns the launching extras into queryParams, initViews wires the tabs, the list and
 * the filter button, and onCreate loads page 1 with order 7. Each load goes through loadProducts,
 * which builds an order, page and filter string for a SearchRedProductFeedThread. onProductsLoaded
 * appends the first data entry's products to products and attaches a new adapter over the whole
 * list. A tab click or a filter result clears products, resets paging and reloads page 1.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedProductBean;
import com.netease.jiu.data.SearchRedProductFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchRedProductActivity extends BaseTitleSwipActivity implements
        ValueCallback
{
    private RelativeLayout uvContainer;
    private RelativeLayout priceContainer;
    private TextView uvSelected;
    private TextView proofSelected;

    private CustomListView productList;
    SearchRedProductAdapter adapter;
    /**
     * 1 means the uv tab with order 7 and 2 means the price tab with order 2; a filter result
     * reloads with the order that matches this value.
     */
    int sortType = 1;
    String queryParams = "";
    int page = 1;
    int pageSize = 1;
    /**
     * Filter string from the filter screen's "result" extra; appended after the page value exactly
     * as given.
     */
    String sortParam = "";
    boolean loadingMore = false;
    List<SearchRedProductBean> products = new ArrayList<SearchRedProductBean>();

    SearchRedProductFeed productFeed;
    ImageLoader2 appState;

    @SuppressLint("HandlerLeak")
    Handler handler = new RedProductHandler(this);

    void loadProducts(String order, String sort, String pg)
    {
        showLoading();
        // sort is appended as given, straight after the page number; with order 7, an empty sort
        // and pg 1 the result is &order=7&page=1.
        String param = "&order=" + order + "&page=" + pg + sort;
        Thread thread = new SearchRedProductFeedThread(this, param);
        thread.start();
    }

    private void showProducts(List<SearchRedProductBean> list)
    {
        // A new adapter is built on every load and given the whole accumulated list.
        adapter = new SearchRedProductAdapter(this, this, list);
        productList.applyAdapter(adapter);
    }

    private void initViews()
    {
        setRightButtonImage(R.drawable.filter);
        setTitleText(R.string.search_product_list_title);
        uvContainer = (RelativeLayout) findViewById(R.id.search_red_product_uv_container);
        priceContainer = (RelativeLayout) findViewById(R.id.search_red_product_price_container);
        uvSelected = (TextView) findViewById(R.id.search_product_list_uv_selected);
        proofSelected = (TextView) findViewById(R.id.search_product_list_proof_selected);
        productList = (CustomListView) findViewById(R.id.search_product_list);
        uvContainer.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
        productList.setRefreshListener(new RedProductRefreshListener(this));
        productList.setOnItemClickListener(new RedProductItemClickListener(this));
        productList.setLoadMoreListener(new SearchRedProductStatListener(this));
        setRightButtonListener(new SearchRedFilterClickListener(this));
    }

    private void readParams()
    {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        Set<String> keySet = bundle.keySet();
        Object[] keys = keySet.toArray();
        for (int i = 0; i < keys.length; i++)
        {
            String key = keys[i].toString();
            if (!key.equals("params"))
            {
                // Each extra other than params is appended as key=value.
                queryParams += key + "=" + bundle.getString(key);
            }
        }
        appState = ImageLoader2.getInstance(this);
    }

    final void onProductsLoaded()
    {
        // Ends the footer for paging or the header for a fresh load, before the feed is checked.
        if (loadingMore)
        {
            productList.resetFooter();
        }
        else
        {
            productList.resetHeader();
        }

        hideLoading();
        restoreTitleBar();

        // Needs a feed whose first data entry holds at least one product. An empty page is
        // reported as an error, and the list already shown stays.
        if (productFeed == null
                || Utils.isListEmpty(productFeed.data)
                || productFeed.data.get(0)==null 
                || Utils.isListEmpty(productFeed.data.get(0).products))
        {
            CommonUtils.showToastResource(this, R.string.get_error);
            return;
        }

        if (productFeed.result == 1)
        {
            List<SearchRedProductBean> list = productFeed.data.get(0).products;
            // Fewer than 12 new products marks the last page and turns load-more off.
            productList.setLoadMoreEnabled(list.size() >= 12 && list.size() != 0);
            // Appended even on page 1; every fresh load in this class clears products before it
            // starts.
            products.addAll(list);
            showProducts(products);
        }
        else
        {
            CommonUtils.showToastResource(this, R.string.get_error);
        }
    }

    public String getUserParam()
    {

        if (UserPrefs.isLoggedIn(this))
        {
            // Starts with & so it can be appended after other parameters; empty when no user is
            // logged in.
            return "&userId=" + UserPrefs.getUserId(this);
        }
        return "";
    }

    @Override
    public void accept(String... favInfo)
    {
        if (favInfo == null || favInfo.length <= 0)
        {
            return;
        }
        int position = -1;
        try
        {
            // favInfo[0] is the row position as text; a non-number leaves -1, and then nothing is
            // started.
            position = Integer.valueOf(favInfo[0]);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // The position indexes the accumulated list of all loaded pages.
        if (position != -1)
        {
            // The position indexes the accumulated list, which holds all loaded pages.
            final SearchRedProductBean product = products.get(position);
            ProductFavoriteThread thread = new ProductFavoriteThread(this,product, favInfo);
            thread.start();
        }
    }
    
    //For filter
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent, whatever the resultCode, replaces the filter and restarts at page
        // 1. A null Intent, as when the filter screen closes without returnResult, changes
        // nothing.
        if (data != null)
        {
            sortParam = data.getStringExtra("result");
            products.clear();
            page = 1;
            pageSize = 1;
            loadingMore = false;
            // Only sortType 1 and 2 lead to a reload.
            if (sortType == 1)
            {
                loadProducts("7", sortParam, "1");
            }
            else if (sortType == 2)
            {
                loadProducts("2", sortParam, "1");
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // The reset runs for every click that reaches this method, before the id is matched.
        products.clear();
        page = 1;
        pageSize = 1;
        loadingMore = false;
        switch (view.getId())
        {
            case R.id.search_red_product_uv_container:
            {
                sortType = 1;
                // The two indicator views swap visibility to mark the chosen tab, and the uv tab
                // reloads with order 7.
                uvSelected.setVisibility(View.VISIBLE);
                proofSelected.setVisibility(View.INVISIBLE);
                loadProducts("7", sortParam, "1");
                break;
            }
            case R.id.search_red_product_price_container:
            {
                // The price tab reloads with order 2, and the same order is reused after a filter
                // result.
                sortType = 2;
                uvSelected.setVisibility(View.INVISIBLE);
                proofSelected.setVisibility(View.VISIBLE);
                loadProducts("2", sortParam, "1");
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_red_product);
        readParams();
        initViews();
        // The first load uses the uv order 7 with an empty filter, matching the initial sortType
        // of 1.
        loadProducts("7", sortParam, "1");
    }
}
