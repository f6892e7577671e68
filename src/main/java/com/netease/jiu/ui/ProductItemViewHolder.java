/*
 * Holds the views of one search result row. They are found once at inflation by
 * SearchRedProductAdapter and reused through the row's tag when the row is recycled.
 */
package com.netease.jiu.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProductItemViewHolder {

    /**
     * Tagged by ProductImageCallback to track which image load may set its bitmap.
     */
    ImageView photo;

    TextView nameView;
    
    TextView nameEnView;

    TextView countryView;

    TextView placeView;

    TextView priceView;

    TextView fansView;

    TextView commentsView;

    LinearLayout favLayout;

    LinearLayout commentLayout;
    
    final SearchRedProductActivity activity;
    
    public ProductItemViewHolder(SearchRedProductActivity act) {
        activity = act;
    }
}
