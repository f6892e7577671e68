/*
 * Shows every brand in a list grouped under initial-letter headers, with a side index of those
 * letters for jumping to a group. onCreate sets the layout and calls initViews, which wires the
 * list and index listeners, starts a BrandListThread through loadBrands and shows the loading
 * indicator. onBrandsLoaded then checks brandFeed and, on a result of 1, passes it to showBrands,
 * which builds brandItems and indexEntries and attaches both adapters. Any other outcome shows a
 * get_error toast and clears the list adapter.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.BrandListFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandActivity extends BaseTitleSwipActivity 
{
	/**
	 * Set to this in onCreate before initViews runs, because initViews already uses it to get the
	 * inflater service.
	 */
	Activity activity;
	String tag = "searchBrandActivity";
	final private int state = 0;
	CustomListView brandListView;
	private ListView indexListView;
	LayoutInflater inflater;
	ImageLoader2 appState;
	BrandListFeed brandFeed = null;
	final List<LetterIndexItem> indexEntries = new ArrayList<LetterIndexItem>();
	/**
	 * Brands mixed with String initial headers; stays null until a feed with data is shown.
	 */
	List<Object> brandItems = null;
	int itemHeight = 0;
	Handler handler =  new SearchBrandHandler(this);
	
	private void initViews() 
	{
		setupTitleBar();
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		brandListView = (CustomListView)findViewById(R.id.search_brand_all);
		
		brandListView.setOnItemClickListener(new BrandItemClickListener(this));
		brandListView.setRefreshListener(new SearchBrandCallback(this));
		
		indexListView = (ListView)findViewById(R.id.search_brand_index);
		indexListView.setOnItemClickListener(new BrandIndexClickListener(this));
		loadBrands();
		showLoading();
	}
	
	public static void start(Context context) 
	{
		Intent intent = new Intent(context, SearchBrandActivity.class);
		context.startActivity(intent);
	}

	private void showBrands(BrandListFeed feed)
	{
		// A null feed or empty data returns at once, leaving the current items, index and adapters
		// as they were.
		if (feed == null || Utils.isListEmpty(feed.data))
		{
			return;
		}
		
		brandItems = new ArrayList<Object>(feed.data);
		String prevInitial = "";
		
		int size = feed.data.size();
		indexEntries.clear();
		BrandBean bean;
		LetterIndexItem entry;
		
		// insert an initial-letter header before each new group of brands
		for (int i=0, j=0; j<size; i++,j++) 
		{
			bean = feed.data.get(j);

			// Only a change of initials starts a group, so brands must arrive sorted by initials;
			// the same letter in two separate runs gets two headers.
			if (prevInitial.equals(bean.initials) == false) 
			{
				// i is the current brand's index inside brandItems, ahead of j by the headers
				// inserted so far. For A1, A2, B1 the list becomes A, A1, A2, B, B1, and the index
				// entries point at 0 and 3; the extra i++ moves past the new header.
				brandItems.add(i++, bean.initials);
				prevInitial = bean.initials;
				entry = new LetterIndexItem(this,bean.initials, i-1);
				indexEntries.add(entry);
			}
		}
		
		int[] screenSize = CommonUtils.getScreenSize(activity);
		if (screenSize.length == 2)
		{
			// The second getScreenSize value, less 62 dp, is split across one row per letter plus
			// one. On a 1920 value with 62 dp at 186 px and 2 letters, each index row is (1920 -
			// 186) / 3 = 578.
			itemHeight = (screenSize[1] - Utils.dpToPx(activity, 62))/ (indexEntries.size()+1);
		}
		
		brandListView.applyAdapter(new BrandListAdapter(this));
		indexListView.setAdapter(new LetterIndexAdapter(this));
	}
	
	final void loadBrands()
	{
		Thread brandThread = new BrandListThread(this);
		brandThread.start();
	}
	
	final void onBrandsLoaded() 
	{
		// Runs before any check so the refresh header and loading indicator end on failure too.
		brandListView.resetHeader();
		hideLoading();
		if (brandFeed==null || brandFeed.data==null) 
		{
			CommonUtils.showToastResource(activity, R.string.get_error);
			brandListView.applyAdapter((BaseAdapter)null);
			return;
		}
		
		if (brandFeed.result == 1) 
		{ // if success, there will be some brand data
			if (brandFeed.data == null) 
			{
				CommonUtils.showToastResource(activity, R.string.get_error);
				brandListView.applyAdapter((BaseAdapter)null);
				return;
			}
			showBrands(brandFeed);
		} 
		else 
		{
			CommonUtils.showToastResource(activity, R.string.get_error);
			brandListView.applyAdapter((BaseAdapter)null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_brand);

		activity = this;
		
		appState = ImageLoader2.getInstance(this);
		
		initViews();

	}

}
