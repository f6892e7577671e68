/*
 * Builds the search home screen: the search_index layout is placed inside a pull-to-refresh
 * ElasticScrollView, SearchActivityCallback is registered as its refresh listener, and
 * SearchProfileThread fetches the profile feed when the screen is created. onProfileLoaded ends
 * the refresh and progress states, then showProfile fills two rows of brand tiles from the first
 * feed entry, white brands and wine brands. Each row holds at most four logos loaded through
 * ImageLoader2 plus a trailing "all" tile, and each tile and header view gets its own click
 * listener.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.SearchProfileData;
import com.netease.jiu.data.SearchProfileFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.SearchIndexBrandView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

@SuppressLint("NewApi")
public class SearchActivity extends BaseSearchActivity{
	LayoutInflater inflater2;
	Activity activity = null;
	private RelativeLayout moreBrandsView;
	private RelativeLayout redBrandView;
	private LinearLayout whiteBrandLayout;
	private LinearLayout redBrandLayout;
	private ImageLoader2 imageLoader;
	private final int profileNone = 0;
	SearchProfileFeed profileFeed = null;
	private ElasticScrollView scrollView;
	private View indexView;
	@SuppressLint("HandlerLeak")
	Handler handler = new SearchActivityHandler(this);
	/**
	 * Appends the "all" tile with a local drawable instead of a loaded logo; width 0 with weight 1
	 * makes it share the row equally, so four brands plus this tile each take one fifth.
	 */
	private void addAllBrandView(LinearLayout brandLayout,View.OnClickListener clickListener){
		SearchIndexBrandView searchBrandView = new SearchIndexBrandView(this);
		searchBrandView.setBrandText(getString(R.string.all));
		searchBrandView.setBrandImage(BitmapFactory.decodeResource(getResources(), R.drawable.all));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight=1;
		searchBrandView.setLayoutParams(layoutParams);
		searchBrandView.setOnClickListener(clickListener);
		brandLayout.addView(searchBrandView);
	}
	private void showProfile(SearchProfileFeed profileFeed) {
		// Each layout is cleared before filling, so a reload does not duplicate tiles; an empty
		// brand list leaves its row cleared with no "all" tile.
		if (profileFeed != null && !Utils.isListEmpty(profileFeed.data)) {
			SearchProfileData searchProfileData = profileFeed.data.get(0);
			whiteBrandLayout.removeAllViews();
			List<BrandBean> whiteBrands = searchProfileData.whiteBrands;
			if(!Utils.isListEmpty(whiteBrands)){
				addWhiteBrands(whiteBrands);
			}
			redBrandLayout.removeAllViews();
			List<BrandBean> redBrands = searchProfileData.wineBrands;
			if(!Utils.isListEmpty(redBrands)){
				addRedBrands(redBrands);
			}
		}

	}
	
	private void addRedBrands(List<BrandBean> redBrands) {
		if(redBrands!=null){
			int length = redBrands.size();
			// At most four brands are shown; e.g. seven brands yield tiles for indices 0 to 3,
			// then the "all" tile.
			if(length>4){
				length = 4;
			}
			for(int i=0;i<length;i++){
				BrandBean brandBean = redBrands.get(i);
				SearchIndexBrandView searchBrandView = new SearchIndexBrandView(this);
				// The logo is requested through ImageLoader2 with a callback tied to this tile,
				// while the name is set at once.
				imageLoader.displayImage(brandBean.logo, new SearchBrandViewImageCallback(this, searchBrandView));
				searchBrandView.setBrandText(brandBean.name);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.weight=1;
				searchBrandView.setLayoutParams(layoutParams);
				searchBrandView.setOnClickListener(new RedProductBrandClickListener(this,brandBean));
				redBrandLayout.addView(searchBrandView);
			}
			addAllBrandView(redBrandLayout, new RedBrandClickListener(this));
		}
	}
	private void initSearchBar() {
		whiteBrandLayout = (LinearLayout) findViewById(R.id.search_index_brand_layout);
		moreBrandsView = (RelativeLayout) findViewById(R.id.search_brand_more);
		moreBrandsView.setOnClickListener(new WhiteDrunkeryClickListener(this));
		redBrandView = (RelativeLayout) findViewById(R.id.search_red_brand);
		redBrandLayout = (LinearLayout) findViewById(R.id.search_red_brand_layout);
		redBrandView.setOnClickListener(new RedDrunkeryClickListener(this));
		// Progress is shown before the request starts and hidden in onProfileLoaded.
		showDownloading();
		showSuggestions();
	}

	/**
	 * Same tile layout as addRedBrands, but for the white-brand row with its own image callback
	 * and click listeners.
	 */
	private void addWhiteBrands(List<BrandBean> whiteBrands) {
		if(whiteBrands!=null){
			int length = whiteBrands.size();
			if(length>4){
				length = 4;
			}
			for(int i=0;i<length;i++){
				BrandBean brandBean = whiteBrands.get(i);
				SearchIndexBrandView searchBrandView = new SearchIndexBrandView(this);
				imageLoader.displayImage(brandBean.logo, new SearchIndexBrandImageCallback(this, searchBrandView));
				searchBrandView.setBrandText(brandBean.name);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.weight=1;
				searchBrandView.setLayoutParams(layoutParams);
				searchBrandView.setOnClickListener(new SearchIndexBrandClickListener(this,brandBean));
				whiteBrandLayout.addView(searchBrandView);
			}
			addAllBrandView(whiteBrandLayout, new OpenSearchBrandListener(this));
		}
	}



	final void showSuggestions() {
		new SearchProfileThread(this).start();
	}

	final void onProfileLoaded() {
		// Ends the pull-to-refresh state and the progress view first so neither stays visible on
		// failure; a missing feed or data, or a result other than 1, shows the error toast and
		// leaves the rows as they were.
		scrollView.finishRefresh();
		hideProgress();
		if (profileFeed == null || profileFeed.data == null) {
			CommonUtils.showToastResource(activity, R.string.get_error);
		} else {
			if (profileFeed.result == 1 && profileFeed.data != null) {
				showProfile(profileFeed);
			} else {
				CommonUtils.showToastResource(activity, R.string.get_error);
			}
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		inflater2 = LayoutInflater.from(this);
		imageLoader = ImageLoader2.getInstance(activity);
		// The scroll view is created in code and becomes the content view, with search_index
		// inflated inside it.
		scrollView = new ElasticScrollView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,-1);
		scrollView.setLayoutParams(layoutParams);
		// Content shorter than the screen is measured again at the screen's height, so the
		// suggestion and history lists show their rows, not the one row a scroll view measures.
		scrollView.setFillViewport(true);
		scrollView.setOnRefreshListener(new SearchActivityCallback(this));
		// Inflated with no parent, so the root's XML layout parameters are not applied;
		// addContentView places it in the scroll view.
		indexView = inflater2.inflate(R.layout.search_index, null);
		indexView.setOnTouchListener(new SearchTouchListener(this));
		scrollView.addContentView(indexView);
		setContentView(scrollView);
		initSearchBar();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs TCAgent.onPause here with TCAgent.onResume in onResume.
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
	

	
}
