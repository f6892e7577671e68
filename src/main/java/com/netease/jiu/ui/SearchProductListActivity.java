/*
 * Shows product search results for the query carried in the launching Intent, with sort tabs, a
 * filter button and paging. initViews maps each tab container to a key shared by containers,
 * selectedIndicators and labelViews, builds queryParams from the extras and starts a
 * ProductFeedLoadThread. onLoadResult checks secretFeed and, when result is 1, showResult decodes
 * and decrypts its data, parses it with Gson into SearchResultData, and then either replaces or
 * extends products depending on loadingMore. The brand, price, proof and flavor filter choices
 * from the first shown response are stored in conditionMap and are not rebuilt later.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.IdNameBean;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.SearchResultData;
import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchProductListActivity extends BaseTitleSwipActivity implements ValueCallback 
{
	Activity activity = null;

	TextView uvText;
	View uvSelected;
	private TextView proofText;
	private View proofSelected;
	private TextView priceText;
	private View priceSelected;
	
	private TextView flavorText;
	private View flavorSelected;
	
	private final int defaultSort = 0;
	private final int altSort = 1;

	SecretFeed secretFeed = null;
	
	private Map<String,View> containers = new HashMap<String, View>();
	
	Map<String,View> selectedIndicators = new HashMap<String, View>();
	Map<String,TextView> labelViews = new HashMap<String, TextView>();
	/**
	 * Lets a container's view id be looked up as the key used by the three maps above it.
	 */
	Map<Integer,String> labelNames = new HashMap<Integer, String>();
	
	/**
	 * Filter choices by kind: brand holds brands mixed with initial headers, while price, proof
	 * and flavor hold IdNameBean lists. Stays null until the first shown result fills it.
	 */
	Map<String,List> conditionMap = null;
	/**
	 * Letter index into the brand list of conditionMap, holding each header's row position; filled
	 * only once.
	 */
	final List<FilterOption> brandIndexEntries = new ArrayList<FilterOption>();
	List<IdNameBean> idNames = new ArrayList<IdNameBean>();
	
	SearchProductListActivity self = null;

	
	LayoutInflater inflater;
	CustomListView productList;
	private SearchResultData searchResult;
	List<ProductBean> products = new ArrayList<ProductBean>();
	ImageLoader2 appState;
	
	View uvContainer;
	View proofContainer;
	View priceContainer;
	View flavorContainer;
	Drawable arrowIcon;
	Drawable arrowIconUp;
	Drawable arrowIconDown;
	
	ListView brandIndexList;
	
	String sortOrder = null;
	String brandId = null;
	String flavorId = null;

	// actual query params formed from request parameters
	String queryParams = "";
	
	/**
	 * True while a further page is fetched. It decides whether showResult appends or replaces
	 * products, and whether the footer or the header is reset.
	 */
	boolean loadingMore = false;
    private Intent intent;
    
	int currentPage = 1;
	int sortType = 7;
	
	String viewMode = "list";
	BaseAdapter adapter;
	LinearLayout filterContainer;
	
	Handler handler = new ProductListHandler(this);
	
	/**
	 * Turns each map entry into an IdNameBean of key and value, in the map's iteration order. A
	 * null map gives an empty list rather than null, so none of the conditionMap values is null.
	 */
	private List<IdNameBean> toIdNameList(Map<String,String> map)
	{
		List<IdNameBean> list = new ArrayList<IdNameBean>();
		if(map!=null){
			
			for (Map.Entry<String, String> entry : map.entrySet()) {
				
				list.add(new IdNameBean(entry.getKey(), entry.getValue()));
			}
		}
		return list;
	}
	
	private void showResult(SecretFeed feed) 
	{
		if (feed == null || TextUtils.isEmpty(feed.data))
		{
			return;
		}
		
		setTitleText(R.string.search_product_list_title);
		resetTitleButtons();
		
		updateTitleBar();

		// feed.data is a string that is decoded and decrypted before Gson parses it into
		// SearchResultData.
		searchResult = new Gson().fromJson(Utils.decodeAndDecrypt(feed.data,"FEED_KEY_PLACEHOLDER"), SearchResultData.class);	
		
		if (loadingMore) 
		{
			// Adds the next page to the products already shown.
			products.addAll(searchResult.products);
		} 
		else 
		{
			// A fresh search takes the parsed list object itself as products, so later appends
			// grow that list.
			products = searchResult.products;
		}
		
		brandIndexList.setVisibility(View.GONE);
		// A page of fewer than 12 products is taken as the last one, so load-more turns off; 12 or
		// more keeps it on.
		productList.setLoadMoreEnabled(searchResult.products.size()>=12 && searchResult.products.size()!=0);
		productList.setRefreshEnabled(true);

		if (loadingMore) 
		{
			// Only a data-change notice is needed here, because the adapter was attached by an
			// earlier first-page load.
			adapter.notifyDataSetChanged();
		} 
		else 
		{
			if(Utils.isListEmpty(products)){
				CommonUtils.showToastResource(activity, R.string.search_no);
			}
			// Attached even when products is empty, after the search_no toast.
			productList.applyAdapter(adapter);
		}
		
		
		viewMode = "list";
		productList.setOnItemClickListener(new ProductItemClickListener(this));
		
		final List<BrandBean> brandCondition = searchResult.brandCondition;
		FilterOption entry;
		BrandBean bean;
		// Built from the first shown response only, so later pages and refreshes keep the original
		// filter choices.
		if (conditionMap == null) 
		{ // initialize only

			List brandList = new ArrayList();
			if (!Utils.isListEmpty(brandCondition)) 
			{
				brandList.addAll(brandCondition);
				String prevInitial = "";
				
				int size = brandCondition.size();
				for (int i=0, j=0; j<size; i++,j++) 
				{
					bean = brandCondition.get(j);

					if (prevInitial.equals(bean.initials) == false) 
					{
						// Same header insertion as a brand index: i tracks the brand's index in
						// brandList, and each FilterOption records its header's index, i - 1.
						brandList.add(i++, bean.initials);
						prevInitial = bean.initials;
						entry = new FilterOption(this,bean.initials, i-1);
						brandIndexEntries.add(entry);
					}
				}
				
			}

			conditionMap = new HashMap<String, List>();
			conditionMap.put("brand",brandList);
			conditionMap.put("price",toIdNameList(searchResult.priceCondition));
			conditionMap.put("proof",toIdNameList(searchResult.proofCondition));
			conditionMap.put("flavor",toIdNameList(searchResult.flavorCondition));

		}
	
		
		// Ends whichever list indicator started the request: the footer for paging, the header
		// otherwise.
		if (loadingMore) 
		{
			productList.resetFooter();
		}
		else{
			productList.resetHeader();
		}
		
	}
	
	private void initViews() 
	{
	    // Container ids map to the keys "uv", "proof", "price" and "flavor", which are the same
	    // keys used for containers, selectedIndicators and labelViews below.
	    labelNames.put(R.id.search_product_list_uv_container,"uv");
	    labelNames.put(R.id.search_product_list_proof_container,"proof");
	    labelNames.put(R.id.search_product_list_price_container,"price");
	    labelNames.put(R.id.search_product_list_flavor_container,"flavor");
	    
	    productList = (CustomListView)findViewById(R.id.search_product_list);
	    
	    productList.setRefreshListener(new RefreshCallback(this));
	    productList.setLoadMoreListener(new LoadNextPageCallback(this));
	    
	    filterContainer = (LinearLayout)findViewById(R.id.search_product_list_all);
	    brandIndexList = (ListView)findViewById(R.id.search_brand_index);
	    
	    uvContainer = findViewById(R.id.search_product_list_uv_container);
	    uvText = (TextView)findViewById(R.id.search_product_list_uv);
	    uvSelected = findViewById(R.id.search_product_list_uv_selected);
	    proofContainer = findViewById(R.id.search_product_list_proof_container);
	    proofText = (TextView)findViewById(R.id.search_product_list_proof);
	    proofSelected = findViewById(R.id.search_product_list_proof_selected);
	    priceContainer = findViewById(R.id.search_product_list_price_container);
	    priceText = (TextView)findViewById(R.id.search_product_list_price);
	    priceSelected = findViewById(R.id.search_product_list_price_selected);
	    
	    flavorContainer = findViewById(R.id.search_product_list_flavor_container);
	    flavorText = (TextView)findViewById(R.id.search_product_list_flavor);
	    flavorSelected = findViewById(R.id.search_product_list_flavor_selected);
	    
	    containers.put("uv", uvContainer);
	    containers.put("proof",proofContainer);
	    containers.put("price",priceContainer);
	    containers.put("flavor",flavorContainer);
	    
	    selectedIndicators.put("uv", uvSelected);
	    selectedIndicators.put("proof",proofSelected);
	    selectedIndicators.put("price",priceSelected);
	    selectedIndicators.put("flavor",flavorSelected);
	    
	    labelViews.put("uv", uvText);
	    labelViews.put("proof",proofText);
	    labelViews.put("price",priceText);
	    labelViews.put("flavor",flavorText);
	    
	    
	    arrowIcon = getResources().getDrawable(R.drawable.arrows);
	    // setCompoundDrawables draws only drawables whose bounds are already set, so each arrow is
	    // fixed at 26 by 26 pixels before use.
	    arrowIcon.setBounds(0, 0,26, 26);
	    
	    arrowIconUp = getResources().getDrawable(R.drawable.arrows_2);
	    arrowIconUp.setBounds(0, 0,26, 26);
	    
	    arrowIconDown= getResources().getDrawable(R.drawable.arrows_3);
	    arrowIconDown.setBounds(0, 0,26, 26);

	    // Price and proof start with the down arrow; uv and flavor get no arrow here.
	    priceText.setCompoundDrawables(null,null, arrowIconDown, null);
	    proofText.setCompoundDrawables(null, null, arrowIconDown, null);
	    

	    uvContainer.setOnClickListener(new SearchTabClickListener(this));
	    proofContainer.setOnClickListener(new SearchTabClickListener(this));
	    priceContainer.setOnClickListener(new SearchTabClickListener(this));
	    flavorContainer.setOnClickListener(new SearchTabClickListener(this));
	    
	    this.adapter = new ProductListAdapter(this);
	    
		showLoading();
		intent = getIntent();
		Bundle bundle = intent.getExtras();
        // getExtras returns null when the Intent carries no extras, so this screen has to be
        // started with at least one.
        Set<String> set1= bundle.keySet();
        Object[] obj1 = set1.toArray();
        for(int i=0;i<obj1.length;i++){
        	String col = obj1[i].toString();
       
        	if(!col.equals("params")){
        		// Each extra except params becomes key=value&, in the Bundle's key order; extras
        		// keyword=wine and page=1 give keyword=wine&page=1& or the reverse order.
        		queryParams += col+"="+bundle.getString(col)+"&";
        	}
        }
	   
        new ProductFeedLoadThread(this).start();
	    
	}
	
	final void onLoadResult() 
	{
		// The header is reset on every outcome; the footer only when a page was being appended.
		productList.resetHeader();
		if (loadingMore) 
		{
			productList.resetFooter();
		}
		hideLoading();
		restoreTitleBar();
		
		if (secretFeed==null || secretFeed.data==null) 
		{
			CommonUtils.showToastResource(activity, R.string.get_error);
			productList.applyAdapter((BaseAdapter)null);
			return;
		}
		
		if (secretFeed.result == 1) 
		{ // if success, there will be some brand data
			if (secretFeed.data == null) 
			{
				CommonUtils.showToastResource(activity, R.string.get_error);
				productList.applyAdapter((BaseAdapter)null);
				return;
			}
			showResult(secretFeed);
		} 
		else 
		{
			CommonUtils.showToastResource(activity, R.string.get_error);
			productList.applyAdapter((BaseAdapter)null);
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		self = ((SearchProductListActivity)this);
		setContentView(R.layout.search_product_list);
		setRightButtonImage(R.drawable.filter);
		setTitleText(R.string.search_product_list_title);
		setLeftButtonListener(new ShowDefaultListClickListener(this,((SearchProductListActivity)this)));
		setRightButtonListener(new ShowFilterClickListener(this,((SearchProductListActivity)this)));
		activity = this;
		appState = ImageLoader2.getInstance(activity);
		inflater =  LayoutInflater.from(activity);
		initViews();
	}


	/**
	 * Starts with & so it can be appended after other parameters; returns an empty string when no
	 * user is logged in.
	 */
	public String getUserParam(){
		
		if (UserPrefs.isLoggedIn(activity)) {
			return "&userId="+UserPrefs.getUserId(activity);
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
		try {
			// favInfo[0] is the product position as text; a non-number leaves -1, and then nothing
			// is started.
			position = Integer.valueOf(favInfo[0]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		if (position != -1)
		{
			// The position indexes products, which holds every loaded page after appends.
			final ProductBean product = products.get(position);
			FavoriteToggleThread thread = new FavoriteToggleThread(this,product,favInfo);
			thread.start();		
		}
		
    }

    @Override
    public void showLoading() 
    {
        super.showLoading();
    }

    @Override
    public void hideLoading() 
    {
        super.hideLoading();
    }	
}
