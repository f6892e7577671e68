/*
 * Fills a list with one dealer_item_view row per DealerBean, showing the dealer's name, address
 * and phone.
 */
package com.netease.jiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.DealerBean;

import java.util.List;

public class DealerAdapter extends BaseAdapter {
	private Activity activity;
	private List<DealerBean> dealers;

	public DealerAdapter(Activity activity, List<DealerBean> dealers) {
		this.activity = activity;
		this.dealers = dealers;
	}

	@Override
	public int getCount() {
		// dealers must be non-null. The list is held, not copied, so changes to it appear after
		// notifyDataSetChanged.
		return dealers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the DealerBean, so callers must index the list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call replaces convertView with a fresh inflation, so the three lookups below run
		// for every row shown.
		convertView = LayoutInflater.from(activity).inflate(R.layout.dealer_item_view, null);
		TextView name = (TextView)convertView.findViewById(R.id.name);
		TextView address = (TextView)convertView.findViewById(R.id.address);
		TextView phone = (TextView)convertView.findViewById(R.id.phone);
		DealerBean dealer = dealers.get(position);
		name.setText(dealer.name);
		address.setText(dealer.address);
		phone.setText(dealer.tel);
		return convertView;
	}

}
