/*
 * Starts a search for a tapped history entry, passing its text as the q extra to the product list
 * or the red wine list, chosen by the activity's selectedIndex.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class HistoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SearchBoxTouchListener parent;

	HistoryItemClickListener(SearchBoxTouchListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Map<String,String> paramsMap = new HashMap<String,String>();
		// position indexes the same history list that HistoryAdapter displays, so the tapped row's
		// text becomes the query.
		paramsMap.put("q",  (String) ((BaseSearchActivity)this.parent.activity).history.get(position));  
		Intent intent = null;
		// Any selectedIndex other than 0 leads to SearchRedProductActivity.
		if(this.parent.activity.selectedIndex == 0) {
			intent = new Intent(this.parent.activity.context,SearchProductListActivity.class);
		} else {
			intent = new Intent(this.parent.activity.context, SearchRedProductActivity.class);
		}
		Set<Entry<String, String>> entrys = paramsMap.entrySet();
		for(Entry<String,String> entry : entrys) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		this.parent.activity.startActivity(intent);
	}
}
