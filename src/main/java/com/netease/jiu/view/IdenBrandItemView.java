/*
 * Inflates a brand item layout into this LinearLayout and binds its title, content, number and
 * button once during construction. The setters only change text, and getButton hands out the
 * button itself so a caller can attach its own click handling.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class IdenBrandItemView extends LinearLayout {

	private TextView titleView;
	private TextView contentView;
	private TextView numView;
	private Button button;
	
	private Context context;
	
	public IdenBrandItemView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public IdenBrandItemView(Context context){
		this(context, null);
	}
	
	private void initViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.iden_brand_item_view, this);
		titleView = (TextView)view.findViewById(R.id.iden_title);
		contentView = (TextView)view.findViewById(R.id.iden_content);
		numView = (TextView)view.findViewById(R.id.iden_num);
		button = (Button)view.findViewById(R.id.iden_btn);
	}

	/**
	 * Returns the same Button instance on every call, so a caller can set its listener or enabled
	 * state directly.
	 */
	public Button getButton(){
		return button;
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
	
	public void setNum(String num){
		numView.setText(num);
	}
	
	public void setButtonText(String text){
		button.setText(text);
	}
}
