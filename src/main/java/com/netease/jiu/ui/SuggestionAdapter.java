/*
 * Supplies the suggestion ListView with rows from the activity's suggestionFeed.data, one black
 * text row per SearchSuggestionBean, showing its toString. Rendering also updates the activity's
 * selectedIndex, which SearchEditorActionListener later reads to choose the target list.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SuggestionAdapter extends BaseAdapter {
	
	final BaseSearchActivity activity;

	SuggestionAdapter(BaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows the current suggestionFeed, which SuggestionFetchThread replaces on
		// each fetch.
		return ((BaseSearchActivity)activity).suggestionFeed.data.size();
	}

	@Override
	public Object getItem(int position) {
		return ((BaseSearchActivity)activity).suggestionFeed.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		// Each call inflates a fresh row; convertView is not reused.
		TextView view = (TextView)((BaseSearchActivity)activity).inflater.inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		if(position <= ((BaseSearchActivity)activity).suggestionFeed.data.size()) {
			view.setText(((BaseSearchActivity)activity).suggestionFeed.data.get(position).toString());
			// Rendering a row sets selectedIndex from the first suggestion's category (3 red wine,
			// else products), so a later keyboard search goes where the top suggestion points.
			activity.selectedIndex = ((BaseSearchActivity)activity).suggestionFeed.data.get(0).category == 3 ? 1 : 0;
		}
		view.setTextColor(Color.parseColor("black"));
		view.setTextSize(15);
		return view;
	}
}
