/*
 * Lists grape varieties as plain tappable rows for the red wine filter screen, reusing the price
 * item layout. Tapping a row makes a GrapeClickListener report the grape's id to
 * SearchRedFilterActivity.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchRedFilterGrape;
import com.netease.jiu.ui.SearchRedFilterActivity;

import java.util.List;

public class SearchRedFilterGrapeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private List<SearchRedFilterGrape> grapes;
    
    SearchRedFilterActivity activity;
    
    /**
     * Id of the grape last tapped, written by GrapeClickListener; empty until a tap.
     */
    String selectedId = "";
    
    public SearchRedFilterGrapeAdapter(SearchRedFilterActivity activity, List<SearchRedFilterGrape> grapes){
    	this.activity = activity;
    	this.grapes = grapes;
    	inflater = LayoutInflater.from(this.activity);
    }
    
	@Override
	public int getCount() {
		return grapes.size();
	}

	@Override
	public Object getItem(int position) {
		return grapes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchRedFilterGrape grape = grapes.get(position);	
		// A new row is inflated on every call and convertView is ignored, so each row gets its own
		// listener bound to its grape.
		View grapeItem = inflater.inflate(R.layout.search_filter_price_item, null);
		RelativeLayout grape_item = (RelativeLayout) grapeItem.findViewById(R.id.price_item);
		TextView grape_text = (TextView)grapeItem.findViewById(R.id.price_text);
		grape_text.setText(grape.name);
		grape_item.setOnClickListener(new GrapeClickListener(this, grape));
		return grapeItem;
	}
}
