/*
 * Inflates a two-line item layout into this LinearLayout, finds its title and digest text views
 * once during construction, and lets callers set the text of each.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class IdenUserIdenItemView extends LinearLayout {
	private TextView titleView;
	private TextView digestView;
	
	private Context context;
	
	public IdenUserIdenItemView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public IdenUserIdenItemView(Context context){
		this(context, null);
	}
	
	/**
	 * The layout is inflated with this as the root, so its children become children of this view
	 * and the lookups through view find them.
	 */
	private void initViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.iden_user_iden_item_view, this);
		titleView = (TextView)view.findViewById(R.id.title);
		digestView = (TextView)view.findViewById(R.id.digest);
	}

	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setDigest(String digest){
		digestView.setText(digest);
	}
}
