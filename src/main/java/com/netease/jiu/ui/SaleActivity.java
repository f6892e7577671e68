/*
 * Shows a list of sales grouped under the keys of the first DiscoverFeed entry, flattening every
 * group into AppState.saleList, which SaleShowActivity also pages through. loadData and
 * refreshData start background threads, and showData and updateData read the discoverFeed field.
 * showData handles the first load. Besides building the list, it records in AppState.countMaps
 * where each group starts, so bindAdapter can scroll to the group named by the discover_groupKey
 * extra. updateData rebuilds only the list.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.netease.jiu.R;
import com.netease.jiu.adapter.SaleListAdapter;
import com.netease.jiu.data.DiscoverFeed;
import com.netease.jiu.data.SaleBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.RefreshCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaleActivity extends BaseTitleSwipActivity{
	String tag ="saleActivity";
	/**
	 * Set in onCreate and used as the context for the adapter and for toasts.
	 */
	Activity activity = null;
    private CustomListView listView;
    private final int typeAll = 0;
    private final int typeSale = 1;  
    private RefreshCallback listener = new SaleListener(this);
    private SaleListAdapter adapter;
    /**
     * Package-visible response read by showData and updateData. This class does not assign it.
     */
    DiscoverFeed discoverFeed = null;
    private String groupKey = null;
    Handler  handler = new SaleHandler(this);
    
	private void initView() {
        initTitleBar();
   	    Intent intent = getIntent();
        // The title comes from the maintitle extra; without that extra a default title is shown.
        if(intent.hasExtra("maintitle")){
        	// getExtras is non-null here because hasExtra returned true.
        	this.setTitle(intent.getExtras().getString("maintitle"));
        }else{
        	this.setTitle("推荐");
        }
        listView = (CustomListView) findViewById(R.id.list);
        listView.setRefreshListener(new SaleRefreshListener(this));
		showLoading();
		loadData();
		
	}
	final void loadData () {
		SaleFeedThread saleFeedThread = new SaleFeedThread(this);
		saleFeedThread.start();
	}
	final void refreshData() {
		SaleFeedReloadThread reloadThreadThread = new SaleFeedReloadThread(this);
		reloadThreadThread.start();
	}
	/**
	 * First-load handler. It resets the list header and the refresh flags before checking the
	 * result, so they are restored on every outcome.
	 */
	final void showData() {
		listView.resetHeader();
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(false);
        hideLoading();
		if(null == discoverFeed ||null == discoverFeed.data){
			CommonUtils.showToastResource(activity, R.string.sale_error);
		}else {
			// A new list and new zone start positions replace the old ones on every successful fetch.
			AppState.saleList = new ArrayList<SaleBean>();
			AppState.countMaps.clear();
			// When the result is not 1 or the data is empty, saleList and countMaps stay empty and
			// no adapter is bound.
			if( discoverFeed.result == 1  && !Utils.isListEmpty(discoverFeed.data)) {
				int int_i =0;
				// Each key of this map is a group, and list positions follow the map's iteration
				// order.
				Map<String,Object> maps = discoverFeed.data.get(0).getUnknownKeys();
				String key = null;
				
				for(Iterator iter=maps.keySet().iterator(); iter.hasNext();)
				{
				     key =(String) iter.next();
					HashMap<String, Integer> countP = new HashMap<String, Integer>();
					// Records the list position where this group begins: 0 for the first group,
					// otherwise the number of items so far plus one. With groups of 3 and 2 items,
					// the second group records 4.
					if(int_i==0){
						countP.put(key, 0);
					}else{
						countP.put(key, int_i+1);
					}
					AppState.countMaps.add(countP);
				    // Each group value must be a list of maps. saleId, price, salePrice and postDt
				    // must be present as BigDecimal, or the casts and unboxing calls throw.
				    List<Map<String,Object>> lists = (List<Map<String, Object>>) maps.get(key);
				    for (int i = 0; i < lists.size(); i ++) {
				    	  Map<String,Object> map = lists.get(i);
				    	  SaleBean sale = new SaleBean();
				    	  sale.saleId = ((BigDecimal)map.get("saleId")).intValue();
				    	  sale.saleName = (String)map.get("saleName");
				    	  sale.imgUrl = (String)map.get("imgUrl");
				    	  sale.price = ((BigDecimal)map.get("price")).doubleValue();
				    	  sale.salePrice = ((BigDecimal)map.get("salePrice")).doubleValue();
				    	  sale.discount = (String)map.get("discount");
				    	  sale.siteName = (String)map.get("siteName");
				    	  sale.postDt = ((BigDecimal)map.get("postDt")).longValue();
				    	  // area and category are optional. They are set only when present as
				    	  // BigDecimal; otherwise they keep SaleBean's defaults.
				    	  if(map.get("area") instanceof BigDecimal){
				    		  sale.area =((BigDecimal)map.get("area")).intValue();
				    	  }
				    	  if(map.get("category") instanceof BigDecimal){
				    		  sale.category =((BigDecimal)map.get("category")).intValue();
				    	  }
				    	  // Each item keeps its group key.
				    	  sale.groupkey =key;
				    	  sale.detailUrl = (String)map.get("detailUrl");
				    	  AppState.saleList.add(sale);
				    	  // Counts items across all groups and feeds the start position of the
				    	  // next group.
				    	  int_i++;
				    	}
				    }
                bindAdapter();
        			
			}
		}
	}
	/**
	 * Refresh path. It rebuilds AppState.saleList in place of the old one and notifies the
	 * existing adapter, or binds one if none exists yet. It does not touch countMaps or the
	 * selection.
	 */
	final void updateData() {
		// Does the same header and flag reset as showData, but does not touch the loading spinner.
		listView.resetHeader();
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(false);
		// A null feed or null data leaves the previous list in place. A feed that is present but
		// failed still empties the list.
		if(null != discoverFeed && null != discoverFeed.data){
			AppState.saleList = new ArrayList<SaleBean>();
			if(discoverFeed.result == 1 && !Utils.isListEmpty(discoverFeed.data))
            {				
				
				Map<String, Object> maps = discoverFeed.data.get(0).getUnknownKeys();
				String key = null;
				Gson gson = new Gson();
				for(Iterator iter=maps.keySet().iterator(); iter.hasNext();)
				{
				    key =(String) iter.next();
				    
					List<Map<String,Object>> lists = (List<Map<String, Object>>) maps.get(key);
				    
					for (int i = 0; i < lists.size(); i ++) {	
				    	  Map<String,Object> map = lists.get(i);
				    	  SaleBean sale = new SaleBean();
				    	  sale.saleId = ((BigDecimal)map.get("saleId")).intValue();
				    	  sale.saleName = (String)map.get("saleName");
				    	  sale.imgUrl = (String)map.get("imgUrl");
				    	  sale.price = ((BigDecimal)map.get("price")).doubleValue();
				    	  sale.salePrice = ((BigDecimal)map.get("salePrice")).doubleValue();
				    	  sale.discount = (String)map.get("discount");
				    	  sale.siteName = (String)map.get("siteName");
				    	  sale.postDt = ((BigDecimal)map.get("postDt")).longValue();
				    	  if(map.get("area") instanceof BigDecimal){
				    		  sale.area =((BigDecimal)map.get("area")).intValue();
				    	  }
				    	  if(map.get("category") instanceof BigDecimal){
				    		  sale.category =((BigDecimal)map.get("category")).intValue();
				    	  }
				    	  sale.groupkey =key;
				    	  sale.detailUrl = (String)map.get("detailUrl");
				    	  AppState.saleList.add(sale);
				    	  
				    	}
				    }						
				// If no adapter exists yet, a successful refresh binds one; otherwise it notifies
				// the existing adapter.
				if (adapter == null) {
					bindAdapter();
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * Binds a new adapter over the current AppState.saleList. It then looks up the
	 * discover_groupKey extra in the first countMaps entry that holds that key and selects the
	 * stored position. If no entry matches, no selection is made. Item clicks go to
	 * SaleItemClickListener.
	 */
	private void bindAdapter(){
		adapter = new SaleListAdapter(activity, AppState.saleList);
	    listView.applyAdapter(adapter);
	    String discover_groupKey = getIntent().getStringExtra("discover_groupKey");
	    for (int i = 0; i < AppState.countMaps.size(); i++) {
	    	if(AppState.countMaps.get(i).containsKey(discover_groupKey)){
	    		listView.setSelection(AppState.countMaps.get(i).get(discover_groupKey));
	    		adapter.notifyDataSetChanged();
	    		break;
	    	}
		}
	    listView.setOnItemClickListener(new SaleItemClickListener(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up the list view.
        setContentView(R.layout.sale);
        // Set before initView, so the asynchronous load's callbacks have a context.
        activity = this;
        initView();
    }
}
