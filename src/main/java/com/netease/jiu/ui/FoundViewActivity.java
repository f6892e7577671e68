/*
 * Shows the share_detail_view layout; onCreate stores this activity as context and calls initData,
 * which is empty, and a FoundViewHandler built with this instance is held in a field.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.netease.jiu.R;

public class FoundViewActivity extends BaseTitleSwipActivity {

    private String tag = "foundViewActivity";
    private Context context = null;
    
    private Handler handler = new FoundViewHandler(this);

    private void initData(){
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_detail_view);
        context = this;
        initData();
    }

}
