/*
 * Opens the destination for a tapped suggestion. Category 1 leads to products and category 3 to
 * red wine. Within each, type 0 starts a keyword search with the suggestion's plainName as q, and
 * any other type opens the detail page for its id. A suggestion with any other category does
 * nothing.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.data.SearchSuggestionBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class SuggestionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
 
	final BaseSearchActivity activity;

	SuggestionItemClickListener(BaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// position indexes the same suggestionFeed.data that SuggestionAdapter renders.
		SearchSuggestionBean suggestion = ((BaseSearchActivity)activity).suggestionFeed.data.get(position);		
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("q", suggestion.plainName);            
		if(suggestion.category == 1) {
			if(suggestion.type == 0) {
				Intent intent = new Intent(activity.context, SearchProductListActivity.class);	
				Set<Entry<String, String>> entrys = paramsMap.entrySet();
				for(Entry<String,String> entry : entrys) {
					intent.putExtra(entry.getKey(), entry.getValue());
				}
				activity.startActivity(intent);
			} else {
				Intent intent2 = new Intent(activity.context,ProductDetailAActivity.class);
				// Detail pages get the suggestion id under productId, not the q extra used for
				// searches.
				intent2.putExtra("productId", suggestion.id);
				activity.startActivity(intent2);
			}
		} else if(suggestion.category == 3) {
			if(suggestion.type == 0) {
				Intent intent = new Intent(activity.context, SearchRedProductActivity.class);
				Set<Entry<String, String>> entrys = paramsMap.entrySet();
				for(Entry<String,String> entry : entrys) {
					intent.putExtra(entry.getKey(), entry.getValue());
				}
				activity.startActivity(intent);
			} else {
				Intent intent2 = new Intent(activity.context,ProductDetailRedActivity.class);
				intent2.putExtra("productId", suggestion.id);
				activity.startActivity(intent2);
			}
		}
	}  
}
