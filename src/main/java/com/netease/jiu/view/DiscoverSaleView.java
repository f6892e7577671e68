/*
 * Sale card that inflates its layout into itself and fills an image, name, special price, discount
 * and regular price through separate setters. Callers pass ready-to-show strings and an already
 * decoded Bitmap; no formatting or loading happens here.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class DiscoverSaleView extends LinearLayout {
	private ImageView imageView;
	private TextView nameView;
	private TextView specPriceView;
	private TextView discountView;
	private TextView priceView;
	private Context context;
	
	public DiscoverSaleView(Context context) {
		this(context, null);
	}
	
	public DiscoverSaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	/**
	 * Inflating with this view as root attaches the children, so each lookup below returns a child
	 * of this card.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.discover_sale_view, this);
		imageView = (ImageView) v.findViewById(R.id.sale_img);
		nameView = (TextView) v.findViewById(R.id.sale_name);
		specPriceView = (TextView) v.findViewById(R.id.sale_spec_price);
		discountView = (TextView) v.findViewById(R.id.sale_discount);
		priceView = (TextView) v.findViewById(R.id.sale_price);
	}
	
	/**
	 * Building the drawable with the context's resources gives it the display's density, so the
	 * bitmap is scaled for the screen instead of the default density.
	 */
	public void setImage(Bitmap image) {
		imageView.setImageDrawable(new BitmapDrawable(context.getResources(), image));
	}
	
	public void setName(String name) {
		nameView.setText(name);
	}
	
	public void setSpecPrice(String specPrice) {
		specPriceView.setText(specPrice);
	}
	
	public void setPrice(String price) {
		priceView.setText(price);
	}
	
	public void setDiscount(String discount) {
		discountView.setText(discount);
	}
}
