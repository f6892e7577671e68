/*
 * Clears the brand and flavor filter and starts SecretFeedThread to reload the list. It then
 * resets the filter panel: the default sections are shown, flavor is hidden, only the default
 * indicator is marked, the price and proof arrows point down, and the panel slides out.
 */
package com.netease.jiu.ui;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.netease.jiu.R;

import java.util.Map;

class ShowDefaultListClickListener extends SearchTabClickListener {
	
	final SearchProductListActivity listActivity;

	ShowDefaultListClickListener(SearchProductListActivity activity, SearchProductListActivity listActivity) {
		super(activity);
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		// Clearing brandId means later requests built by RefreshThread and LoadNextPageThread
		// leave out the brand segment.
		listActivity.brandId = null;
		listActivity.flavorId = null;
		new SecretFeedThread(this).start();
		listActivity.showLoading();
		listActivity.uvContainer.setVisibility(View.VISIBLE);
		listActivity.uvText.setText(R.string.search_product_list_uv);
		listActivity.proofContainer.setVisibility(View.VISIBLE);
		listActivity.priceContainer.setVisibility(View.VISIBLE);
		listActivity.flavorContainer.setVisibility(View.GONE);
		// Every indicator is hidden first so that uvSelected is the only one shown afterwards.
		for (Map.Entry<String, View> each : listActivity.selectedIndicators.entrySet()) {
			each.getValue().setVisibility(View.INVISIBLE);
		}
		listActivity.uvSelected.setVisibility(View.VISIBLE);
		
		((TextView)listActivity.labelViews.get("price")).setCompoundDrawables(null, null, listActivity.arrowIconDown, null);
		((TextView)listActivity.labelViews.get("proof")).setCompoundDrawables(null, null, listActivity.arrowIconDown, null);

		// Slides the panel right by 80% of its width over 200 ms; for a 500 px panel it ends 400
		// px over. Without setFillAfter, the view returns to its layout position when the
		// animation ends.
		TranslateAnimation translate = new TranslateAnimation(0, (int) (listActivity.filterContainer.getWidth() * 0.8), 0, 0);
		translate.setDuration(200);
		listActivity.filterContainer.startAnimation(translate);
	}

}
