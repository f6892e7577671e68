/*
 * Wheel adapter over a string array. It styles each item's text view with a light gray color, a
 * text size from a pixel dimension, full width and a fixed row height from another dimension.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WineWheelAdapter extends ArrayWheelAdapter<String> {
    final CapacityWineDialog dialog;

    public WineWheelAdapter(CapacityWineDialog resources, Context context, String[] res) {
        super(context, res);
        dialog = resources;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected void configureTextView(TextView textView) {
        super.configureTextView(textView);
        textView.setTextColor(context.getResources().getColor(R.color.font_lightest_gray));
        // The size is given in raw pixels because getDimensionPixelSize already converts for
        // screen density; treating it as sp would scale it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.ds10));
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources()
                .getDimensionPixelSize(R.dimen.ds50)));
    }
}
