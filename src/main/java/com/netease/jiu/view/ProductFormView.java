/*
 * Base class for the product entry forms. It holds the context and target container and builds the
 * shared price row and rating row, which subclasses place with addPriceView and addRatingView.
 * Subclasses supply the type-specific rows and their getters.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.jiu.R;

public abstract class ProductFormView {

    protected Context context;
    protected LinearLayout container;
    private ComprehensiveRatingView rateView;
    private FormLineItem priceItem;
    
    /**
     * Initialized before the constructor body runs, so it already exists when a subclass
     * constructor attaches it to its capacity row.
     */
    protected View.OnClickListener clickListener = new ProductFormClickListener(this);
    
    public ProductFormView(Context c, LinearLayout container) {
        this.context = c;
        this.container = container;
        
        this.priceItem = new FormLineItem(context, false, InputType.TYPE_CLASS_NUMBER);
        this.priceItem.setTitle(R.string.price);
        rateView = new ComprehensiveRatingView(context);
    }

    public abstract String getBrand();
    public abstract void setCapacity(String capacity);
    public abstract String getPlace();
    public abstract String getYear();
    public abstract String getCapacity();

    public void addRatingView() {
        container.addView(rateView.getView());
    }
    
    public void addPriceView() {
        container.addView(priceItem.getView());
    }
    
    public String getPrice() {
        return priceItem.getText();
    }

    public String getRating() {
        return rateView.getRating();
    }

    public abstract String getProof();

}
