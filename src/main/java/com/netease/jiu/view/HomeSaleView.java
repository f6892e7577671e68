/*
 * Compound widget for one sale item. It inflates home_sale_view into itself and keeps references
 * to the image and five text views, and the setters write straight into them. Since the
 * constructors run initViews, the setters can be called right after construction.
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

/**
 * Both constructors go through the two-argument one, so the context is stored before inflation.
 */
public class HomeSaleView extends LinearLayout {

    private Context context;

    private ImageView imageView;

    private TextView nameView;

    private TextView specPriceView;

    private TextView discountView;

    private TextView priceView;

    private TextView fromView;

    public HomeSaleView(Context context) {
        this(context, null);
    }

    public HomeSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as parent attaches the layout's views directly to the widget, so
        // findViewById finds them under convertView.
        View convertView = inflater.inflate(R.layout.home_sale_view, this);
        imageView = (ImageView) convertView.findViewById(R.id.sale_img);
        nameView = (TextView) convertView.findViewById(R.id.sale_name);
        specPriceView = (TextView) convertView.findViewById(R.id.sale_spec_price);
        discountView = (TextView) convertView.findViewById(R.id.sale_discount);
        priceView = (TextView) convertView.findViewById(R.id.sale_price);
        fromView = (TextView) convertView.findViewById(R.id.sale_from);
    }

    public void setImage(Bitmap bitmap) {
        // The stored context's resources are used so the drawable is scaled for the screen
        // density.
        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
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

    public void setFrom(String from) {
        fromView.setText(from);
    }
}
