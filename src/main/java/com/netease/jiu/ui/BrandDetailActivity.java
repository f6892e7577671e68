package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.DealerBean;
import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.BrandDealerView;

import java.util.List;

public class BrandDetailActivity extends BaseTitleSwipActivity {
    
    private String tag = "brandDetailActivity";
    
    Context context = null;
    
    ImageLoader2 imageLoader;
    
    /**
     * Identified brand ID.
     */
    int brandId;
    
    private final int initialState = 0;
    
    HomeFeed feed = null;
    
    Handler handler = new BrandDetailHandler(this);
    
	private TextView descriptionView;
	
	private TextView foundDateView;
	
	private TextView manufacturerView;
	
	private TextView nameView;
	
	private LinearLayout dealersContainer;
	
	private LinearLayout dealersLayout;
	
	ImageView brandImage;
	
	private void initViews() {
	    hideRightButton();
		setTitleRes(R.string.brand_title);
	    // A missing extra gives 0, which skips loading and leaves the views as the layout defines
	    // them.
	    brandId = getIntent().getIntExtra("brandId", 0);
		brandImage = (ImageView)findViewById(R.id.image);
		nameView = (TextView)findViewById(R.id.name);
		manufacturerView = (TextView)findViewById(R.id.manufacturer);
		foundDateView = (TextView)findViewById(R.id.founddate);
		descriptionView = (TextView)findViewById(R.id.description);
		dealersContainer = (LinearLayout)findViewById(R.id.dealers);
		dealersLayout = (LinearLayout)findViewById(R.id.dealers_layout);
		if (brandId > 0) {
		    showDownloading();
		    new BrandDetailLoader(this).start();
		}
	}
	
	/**
	 * Builds one BrandDealerView per dealer, in list order, labelled with the province and the
	 * dealer count, both passed as string format arguments. The last row hides its line so no
	 * divider trails the list, and each row gets its own DealerClickListener bound to that dealer.
	 */
	private void addDealerViews(List<DealerBean> dealers) {
		int count = dealers.size();
		for (int i = 0; i < count; i++) {
			DealerBean dealer = dealers.get(i);
			BrandDealerView dealerView = new BrandDealerView(context);
	        dealerView.setName(
	        		getString(R.string.brand_dealer_name, dealer.province, "" + dealer.dealerCount));
	        if (i == count - 1) {
	        	dealerView.hideLine();
	        }
	        dealerView.setOnClickListener(new DealerClickListener(this, dealer));
	        dealersLayout.addView(dealerView);
		}
	}
	
   /**
    * Progress is hidden first, so the indicator clears even when the feed is null, failed or
    * empty. Binding happens only when result is 1 and data has at least one entry, and only
    * data.get(0) is used.
    */
   final void bindBrandData() {
        hideProgress();
        if (feed != null && feed.data != null
                && feed.result == 1 && !Utils.isListEmpty(feed.data)) {
            BrandBean brand = feed.data.get(0).brand;
            if (!TextUtils.isEmpty(brand.image)) {
                imageLoader.displayImage(brand.image, new BrandImageCallback(this));
            }
            nameView.setText(brand.name);
    		manufacturerView.setText(brand.manufacturer);
    		foundDateView.setText(brand.foundDate);
    		descriptionView.setText(brand.description);
            // With no dealers, the whole dealers container is hidden instead of being left without
            // rows.
            if (!Utils.isListEmpty(feed.data.get(0).dealers)) {
            	addDealerViews(feed.data.get(0).dealers);
            } else {
            	dealersContainer.setVisibility(View.GONE);
            }
        }
    }
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_detail);
		// context is set before initViews because dealer rows are later created from it.
		context = this;
        imageLoader = ImageLoader2.getInstance(context);
		initViews();
	}


}
