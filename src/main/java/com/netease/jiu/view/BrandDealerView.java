/*
 * Compound row that inflates a dealer layout into itself and exposes setters for the name text and
 * for hiding the divider line.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class BrandDealerView extends LinearLayout {
	private Context context;
	private View lineView;
	private TextView nameView;
	
	public BrandDealerView(Context context) {
		this(context, null);
	}
	
	public BrandDealerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	/**
	 * Inflating with this view as root attaches the layout's children directly, so the lookups
	 * below find children of this row.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.brand_dealer_view, this);
		nameView = (TextView) v.findViewById(R.id.name);
		lineView = v.findViewById(R.id.line);
	}
	
	/**
	 * GONE also removes the line's space from the layout, not just its drawing.
	 */
	public void hideLine() {
		lineView.setVisibility(View.GONE);
	}
	
	public void setName(String name) {
		nameView.setText(name);
	}
}
