/*
 * Lists price bands as plain tappable rows for the red wine filter screen. Tapping one makes a
 * PriceClickListener send its id to SearchRedFilterActivity through returnResult.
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
import com.netease.jiu.data.SearchRedFilterPrice;
import com.netease.jiu.ui.SearchRedFilterActivity;

import java.util.List;

public class SearchRedFilterPriceAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
    private List<SearchRedFilterPrice> prices;
    
    SearchRedFilterActivity activity;
    
    /**
     * Id of the price band last tapped, set by PriceClickListener; empty before any tap.
     */
    String selectedId = "";
    
    public SearchRedFilterPriceAdapter(SearchRedFilterActivity activity, List<SearchRedFilterPrice> prices){
    	this.activity = activity;
    	this.prices = prices;
    	inflater = LayoutInflater.from(this.activity);
    }
    
	@Override
	public int getCount() {
		return prices.size();
	}

	@Override
	public Object getItem(int position) {
		return prices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchRedFilterPrice price = prices.get(position);
		// Inflates a fresh row each time without using convertView, so the listener attached below
		// always belongs to this row's price band.
		View priceItem = inflater.inflate(R.layout.search_filter_price_item,
				null);
		RelativeLayout price_item = (RelativeLayout) priceItem
				.findViewById(R.id.price_item);
		TextView price_text = (TextView) priceItem
				.findViewById(R.id.price_text);
		price_text.setText(price.name);
		price_item.setOnClickListener(new PriceClickListener(this, price));
		return priceItem;
	}
}
