/*
 * A tile whose layout holds one text label, with the item it stands for kept as its tag.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class SearchIndexItemView extends LinearLayout {

	private Context context;
	private TextView itemText;
	
	public SearchIndexItemView(Context context) {
		this(context, null);
	}
	
	public SearchIndexItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		initView();
	}
	
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.search_index_item_view, this);
		itemText = (TextView) view.findViewById(R.id.search_index_item_text);
	}
	
	public void setItem(Object item) {
		// Stored as the view tag, where a click listener that receives this view can read it back
		// with getTag.
		setTag(item);
	}
	
	public void setItemText(String text) {
		itemText.setText(text);
	}
}
