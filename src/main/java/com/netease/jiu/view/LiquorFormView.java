/*
 * Fills the given container with the liquor form: brand, proof with a unit suffix, year, the
 * shared price row, capacity and the shared rating row, in that order. Every row except capacity
 * is editable. Capacity uses the two-argument FormLineItem, so its field stays disabled and is
 * filled after a tap on its image, which opens the capacity dialog through the inherited
 * clickListener. getPlace always returns an empty string.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import com.netease.jiu.R;

public class LiquorFormView extends ProductFormView {

    private FormLineItem brandInput;
    private FormLineItem proofInput;
    private FormLineItem yearInput;
    private FormLineItem capacityInput;

    public LiquorFormView(Context c, LinearLayout container) {
        super(c, container);
        
        brandInput = new FormLineItem(context, false, InputType.TYPE_CLASS_TEXT);
        proofInput = new FormLineItem(context, false, InputType.TYPE_CLASS_NUMBER);
        // The unit text is the proof format string filled with an empty argument, so only its
        // fixed part shows.
        proofInput.setUnit(context.getString(R.string.product_proof_val, ""));
        yearInput = new FormLineItem(context, false, InputType.TYPE_CLASS_NUMBER);
        capacityInput = new FormLineItem(context, InputType.TYPE_CLASS_NUMBER);
        capacityInput.setRightClickListener(clickListener);
        
        bindTitles();
        layoutViews();
    }

    private void bindTitles() {
        brandInput.setTitle(R.string.brand2);
        proofInput.setTitle(R.string.product_proof3);
        yearInput.setTitle(R.string.year_product);
        capacityInput.setTitle(R.string.capacity);
    }

    private void layoutViews() {
        // Clears the container first, so building this form replaces whatever form it held before.
        container.removeAllViews();
        
        container.addView(brandInput.getView());
        container.addView(proofInput.getView());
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
    	return "";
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
    	return proofInput.getText();
    }

}
