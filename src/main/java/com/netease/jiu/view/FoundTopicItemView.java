/*
 * A LinearLayout that inflates found_topic_item_view into itself and keeps a reference to the
 * topic name text view.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class FoundTopicItemView extends LinearLayout {
    private TextView topicNameView;

    private Context mContext;

    public FoundTopicItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout directly under this view.
        View v = inflater.inflate(R.layout.found_topic_item_view, this);
        topicNameView = (TextView)v.findViewById(R.id.topic_name);
    }
}
