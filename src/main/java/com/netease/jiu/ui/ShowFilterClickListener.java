/*
 * Switches the product list activity into filter mode. It resets paging, changes the title bar to
 * the filter title with right-hand text, gives the list a gray divider, and turns off pull refresh
 * and load more. It then picks the filter sections to show from the prefix of queryParams, opens
 * one section by clicking it, and slides the filter panel in.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.netease.jiu.R;

class ShowFilterClickListener extends SearchTabClickListener {
	
	final SearchProductListActivity listActivity;

	ShowFilterClickListener(SearchProductListActivity activity, SearchProductListActivity listActivity) {
		super(activity);
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		// Paging is reset so the first load after filtering starts again from page 1.
		listActivity.loadingMore = false;
		listActivity.currentPage = 1;
		
		listActivity.self.setTitleRes(R.string.search_product_filter_title);
		listActivity.self.hideLeftButton();
		listActivity.self.hideRightButton();
		listActivity.self.showRightText();
		listActivity.productList.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
		listActivity.productList.setDividerHeight(2);
		
		// Refresh and load more are disabled while the filter view is active.
		listActivity.productList.setRefreshEnabled(false);
		listActivity.productList.setLoadMoreEnabled(false);
		
		listActivity.flavorContainer.setVisibility(View.VISIBLE);
		listActivity.viewMode = "filter";
		// The prefix shows which filter the list already has. A brand query hides the brand
		// section and opens proof. Otherwise the matching section is hidden and the brand section
		// is opened; for example, "price..." hides priceContainer.
		if (listActivity.queryParams.startsWith("brand")) {
			listActivity.uvContainer.setVisibility(View.GONE);
			listActivity.proofContainer.performClick();
		} else {
			listActivity.uvText.setText(R.string.search_product_list_brand);
			if (listActivity.queryParams.startsWith("proof")) {
				listActivity.proofContainer.setVisibility(View.GONE);
			} else if (listActivity.queryParams.startsWith("price")) {
				listActivity.priceContainer.setVisibility(View.GONE);
			} else if (listActivity.queryParams.startsWith("flavor")) {
				listActivity.flavorContainer.setVisibility(View.GONE);
			}
			listActivity.uvContainer.performClick();
		}
		// Slides the panel in from 80% of its width to 0 over 200 ms, and setFillAfter keeps it at
		// the end position.
		TranslateAnimation translate = new TranslateAnimation((int) (listActivity.filterContainer.getWidth() * 0.8), 0, 0, 0);
		translate.setDuration(200);
		translate.setFillAfter(true);
		listActivity.filterContainer.startAnimation(translate);
	}

}
