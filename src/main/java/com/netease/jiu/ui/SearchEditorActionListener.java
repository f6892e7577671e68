/*
 * Runs a search when the keyboard's search action fires. The query, stripped of @, is prepended to
 * the @-separated history in preferences, the box is cleared, and the matching result activity is
 * started with the query as the q extra. selectedIndex 0 opens the product list and 1 the red wine
 * list. An empty query does nothing, but the action is still consumed.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final BaseSearchActivity activity;

	SearchEditorActionListener(BaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String q = ((EditText) v).getText().toString().replace("@", "");
			if (q.length() > 0) {
				SharedPreferences preferences = activity.getSharedPreferences("jiu.netease.com", Context.MODE_PRIVATE);
				String historyStr = preferences.getString("search_history", "");
				// Splitting an empty history gives one empty element, so the length is at least 1.
				String[] historys = historyStr.split("@");
				// drop the oldest entry so the stored history stays short
				if (historys.length >= 4) {
					// Example: d@c@b@a has four entries; cutting at the last @ leaves d@c@b, and
					// prepending q gives q@d@c@b, so at most four entries are kept.
					historyStr = historyStr.substring(0, historyStr.lastIndexOf("@"));
				}
				Editor ed = preferences.edit();
				// Duplicates are not removed, so a repeated query appears more than once.
				ed.putString("search_history", new StringBuffer(q).append("@").append(historyStr).toString());
				ed.commit();
				Intent intent = null;
				Map<String,String> paramsMap = new HashMap<String,String>();
				paramsMap.put("q", q);    
				((BaseSearchActivity)activity).searchText.setText("");
				if(activity.selectedIndex == 0) {
					intent = new Intent(activity.context, SearchProductListActivity.class);
				} else if(activity.selectedIndex == 1) {
					intent = new Intent(activity.context, SearchRedProductActivity.class);
				}
				Set<Entry<String, String>> entrys = paramsMap.entrySet();
				for(Entry<String,String> entry : entrys) {
					intent.putExtra(entry.getKey(), entry.getValue());
				}
				activity.startActivity(intent);
			}
			// true is returned for every search action, including one with an empty query.
			return true;
		}
		return false;
	}
}
