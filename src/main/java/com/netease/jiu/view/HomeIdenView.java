/*
 * A LinearLayout that inflates home_iden_view into itself and keeps references to its brand image
 * and brand name views.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class HomeIdenView extends LinearLayout {
    private ImageView brandImage;
    private TextView brandName;

    private Context context;

    public HomeIdenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly under this view.
        View view = inflater.inflate(R.layout.home_iden_view, this);
        this.brandImage = (ImageView)view.findViewById(R.id.brand_img);
        this.brandName = (TextView)view.findViewById(R.id.brand_name);
    }
}
