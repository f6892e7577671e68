/*
 * Fills the container with the wine form: brand, place, year, the shared price row, capacity and
 * the shared rating row, in that order. It has no proof row, so getProof always returns an empty
 * string. Brand and year use their own title strings, unlike the liquor and spirit forms.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import com.netease.jiu.R;

public class WineFormView extends ProductFormView {

    private FormLineItem brandInput;
    private FormLineItem placeInput;
    private FormLineItem yearInput;
    private FormLineItem capacityInput;

    public WineFormView(Context c, LinearLayout container) {
        super(c, container);
        
        brandInput = new FormLineItem(context, false, InputType.TYPE_CLASS_TEXT);
        placeInput = new FormLineItem(context, false, InputType.TYPE_CLASS_TEXT);
        yearInput = new FormLineItem(context, false, InputType.TYPE_CLASS_NUMBER);
        // Passing true gives the same state as the two-argument constructor used in
        // LiquorFormView: the field stays disabled and the image visible, so capacity is set only
        // through the dialog the image opens.
        capacityInput = new FormLineItem(context, true, InputType.TYPE_CLASS_NUMBER);
        capacityInput.setRightClickListener(clickListener);
        
        
        bindTitles();
        layoutViews();
    }

    private void bindTitles() {
        brandInput.setTitle(R.string.share_wine_brand);
        placeInput.setTitle(R.string.product_place2);
        yearInput.setTitle(R.string.year_date);
        capacityInput.setTitle(R.string.capacity);
    }

    private void layoutViews() {
        // Clears the container first, so building this form replaces whatever it held.
        container.removeAllViews();
        
        container.addView(brandInput.getView());
        container.addView(placeInput.getView());
        container.addView(yearInput.getView());
        addPriceView();
        container.addView(capacityInput.getView());
        addRatingView();
    }

    @Override
    public String getBrand() {
        return brandInput.getText();
    }

    @Override
    public void setCapacity(String capacity) {
        capacityInput.setText(capacity);
    }

    @Override
    public String getPlace() {
        return placeInput.getText();
    }

    @Override
    public String getYear() {
        return yearInput.getText();
    }

    @Override
    public String getCapacity() {
        return capacityInput.getText();
    }

    @Override
    public String getProof() {
    	return "";
    }

}
