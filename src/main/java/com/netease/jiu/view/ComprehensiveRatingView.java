/*
 * Inflates a row holding a rating bar and a text label, and exposes the root view for a container
 * plus the current rating as text. The bar's change events go to a RatingTextListener built with
 * this object; rateText and rateTexts stay package-private for code in the same package.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.util.Utils;

public class ComprehensiveRatingView {

    private View rootView;
    private RatingBar ratingBar;
    TextView rateText;
    String[] rateTexts;

    @SuppressLint("InflateParams")
    public ComprehensiveRatingView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.compreh_evalua_view, null);
        // Full width and 50 dp high, given as LinearLayout params to suit a LinearLayout parent.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 50.0F)));
        
        rateTexts = context.getResources().getStringArray(R.array.rate_text);
        ratingBar = (RatingBar) rootView.findViewById(R.id.jiu_rate);
        rateText = (TextView) rootView.findViewById(R.id.rate_text);
        
        ratingBar.setOnRatingBarChangeListener(new RatingTextListener(this));
    }

    public String getRating() {
        // The float rating is turned into text, so a rating of 3 returns "3.0".
        return String.valueOf(ratingBar.getRating());
    }

    public View getView() {
        return rootView;
    }

}
