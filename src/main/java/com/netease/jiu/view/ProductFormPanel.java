/*
 * Product form with three text rows, for brand, place and capacity, built into a container passed
 * in. The constructor makes the rows, gives them titles, then rebuilds the container. The base
 * class's price view goes between place and capacity, and its rating view goes last. Year and
 * proof always return empty strings.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.netease.jiu.R;

public class ProductFormPanel extends ProductFormView
{

    // ---------- 私有成员变量
    private FormLineItem brandItem;
    private FormLineItem placeItem;
    private FormLineItem capacityItem;

    // ---------- 构造函数
    public ProductFormPanel(Context context, LinearLayout container)
    {
        super(context, container);
        brandItem = new FormLineItem(context, false, 1);
        placeItem = new FormLineItem(context, false, 1);
        capacityItem = new FormLineItem(context, true, 2);
        // Only the capacity row gets the base class's click listener for its right side.
        capacityItem.setRightClickListener(clickListener);
        bindLabels();
        populateLayout();
    }

    // ---------- 私有函数及其附属类

    private void bindLabels()
    {
        brandItem.setTitle(R.string.brand2);
        placeItem.setTitle(R.string.product_place2);
        capacityItem.setTitle(R.string.capacity);
    }

    private void populateLayout()
    {
        // Clearing first leaves the container holding only this form, in the order brand, place,
        // price, capacity, rating.
        container.removeAllViews();
        container.addView(brandItem.getView());
        container.addView(placeItem.getView());
        addPriceView();
        container.addView(capacityItem.getView());

        addRatingView();
    }

    // ---------- 公有函数

    @Override
    public String getBrand()
    {
        return brandItem.getText();
    }

    @Override
    public String getYear()
    {
        // This form has no year row, so it always reports an empty year.
        return "";
    }

    @Override
    public String getPlace()
    {
        return placeItem.getText();
    }

    @Override
    public String getProof()
    {
        return "";
    }

    @Override
    public String getCapacity()
    {
        return capacityItem.getText();
    }

    @Override
    public void setCapacity(String capacity)
    {
        capacityItem.setText(capacity);
    }

}
