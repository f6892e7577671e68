/*
 * Builds the product parameter form in the given container from four FormLineItem rows plus the
 * inherited price and rating views. It exposes the rows' texts through the ProductFormView getters
 * and setter. The rows must exist before setLabels and layoutFields run, because both use them.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.netease.jiu.R;

/**
 * 
 * 商品参数表单
 */
public class ProductParamView extends ProductFormView {
	
	private FormLineItem brandField;//品牌
	private FormLineItem proofField;//酒精度
	private FormLineItem dateField;//年代
	private FormLineItem capacityField;//容量
	
	public ProductParamView(Context context, LinearLayout container) {
		super(context, container);
		brandField = new FormLineItem(context, false, 1);
		proofField = new FormLineItem(context, false, 2);
		proofField.setUnit(context.getString(R.string.product_proof_val, ""));
		dateField = new FormLineItem(context, false, 1);
		capacityField = new FormLineItem(context, true, 2);
		// Only the capacity row is given the inherited clickListener, via setRightClickListener.
		capacityField.setRightClickListener(clickListener);
		setLabels();
		layoutFields();
	}
	
	private void setLabels(){
		brandField.setTitle(R.string.brand2);
		proofField.setTitle(R.string.product_proof3);
		dateField.setTitle(R.string.year_date);
		capacityField.setTitle(R.string.capacity);
	}
	
	private void layoutFields(){
		// Any children already in the container are dropped first. The rows are then added in
		// order: brand, proof, date, price, capacity, rating.
		container.removeAllViews();
		container.addView(brandField.getView());
		container.addView(proofField.getView());
		container.addView(dateField.getView());
		addPriceView();
		container.addView(capacityField.getView());    
        addRatingView();
	}
	
	@Override
	public String getBrand() {
		return brandField.getText();
	}
	@Override
	public void setCapacity(String capacity) {
		capacityField.setText(capacity);
	}
	@Override
	public String getPlace() {
		// This form has no place row, so the place is always empty.
		return "";
	}
	@Override
	public String getYear() {
		return dateField.getText();
	}
	@Override
	public String getCapacity() {
		return capacityField.getText();
	}
	@Override
	public String getProof() {
		return proofField.getText();
	}
	
	
}
