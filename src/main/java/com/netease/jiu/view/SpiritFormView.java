/*
 * Fills the container with the spirit form: brand, proof with a unit suffix, the shared price row,
 * capacity and the shared rating row, in that order. Place and year are not collected, and their
 * getters return empty strings.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import com.netease.jiu.R;

public class SpiritFormView extends ProductFormView {

    private FormLineItem brandInput;
    private FormLineItem proofInput;
    private FormLineItem capacityInput;

    public SpiritFormView(Context c, LinearLayout container) {
        super(c, container);
        
        brandInput = new FormLineItem(context, false, InputType.TYPE_CLASS_TEXT);
        proofInput = new FormLineItem(context, false, InputType.TYPE_CLASS_NUMBER);
        // The format string is filled with an empty argument, so only its fixed part appears as
        // the unit.
        proofInput.setUnit(context.getString(R.string.product_proof_val, ""));
        // Passing true keeps the field disabled and its image visible, so capacity is set only
        // through the dialog the image click opens.
        capacityInput = new FormLineItem(context, true, InputType.TYPE_CLASS_NUMBER);
        capacityInput.setRightClickListener(clickListener);
        
        bindTitles();
        layoutViews();
    }

    private void bindTitles() {
        brandInput.setTitle(R.string.brand2);
        proofInput.setTitle(R.string.product_proof3);
        capacityInput.setTitle(R.string.capacity);
    }

    private void layoutViews() {
        // Clears the container first, so building this form replaces whatever it held.
        container.removeAllViews();
        
        container.addView(brandInput.getView());
        container.addView(proofInput.getView());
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
        return "";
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
