/*
 * Shows one product on layout A. onCreate builds the layout. The product then comes from
 * AppState.product when the intent's scantype is above zero, or from a feed thread when productId
 * is above zero. onFeedLoaded takes the first entry of productFeed, and showProduct fills the
 * image slider, page dots, spec texts, favorite star and comments. showProduct also keeps brandId
 * and dealerCount for later taps. Tapping the brand or identification row opens a brand screen
 * with brandId. Tapping the local row checks the stored coordinates and starts a dealer thread,
 * and onDataEmpty passes the dealers it finds to LocationActivity through AppState.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.ImagePageGroup;
import com.netease.jiu.view.ImageSlide;
import com.netease.jiu.view.PageScrollListener;

import java.util.List;

public class ProductDetailAActivity extends ProductDetailActivity implements PageScrollListener {

	private ImageSlide imageSlide;
	private ImagePageGroup imagePageGroup;
	private TextView nameText;
	private TextView sitePriceText;
	private TextView proofText;
	private TextView netText;
	private TextView placeText;
	private TextView flavorText;
	private TextView materialText;
	private TextView manufacturerText;
	private TextView brandInfoText;
	private TextView identText;
	private TextView localText;
	private TextView commentTitleText;
	private RelativeLayout brandInfoLayout;
	private RelativeLayout identLayout;
	private RelativeLayout localLayout;
	/**
	 * Zero until a product is shown; onClick opens the brand screens only when it is above zero,
	 * so taps before loading do nothing.
	 */
	private int brandId;

	private String TAG = "productDetailActivity";

	Activity context3 = null;

	ProductFeed productFeed = null;
	DealerFeed dealerFeed = null;

	/**
	 * Copied from the product in showProduct; the local row goes on to the location check only
	 * when it is above zero.
	 */
	private int dealerCount = 0;

	/**
	 * Does nothing on null, so a scan with no AppState.product leaves the layout unfilled. It
	 * stores the name, share URL, brand, dealer count and id in fields that onClick and inherited
	 * code read later.
	 */
	private void showProduct(ProductBean product) {
		if (product != null) {
			content = product.name;
			shareUrl = product.shareUrl;
			brandId = product.brandId;
			dealerCount = product.dealerCount;
			productId = product.productId;
			List<String> imageUrls = product.pics;
			if (!Utils.isListEmpty(imageUrls)) {
				// Both views are cleared first so a reload does not add pages on top of the
				// previous product's. For three URLs, the slide gets three placeholders and the
				// indicator three pages.
				imageSlide.removeAllViews();
				imagePageGroup.removeAllViews();
				int count = imageUrls.size();
				imageSlide.addPlaceholders(count);
				imagePageGroup.setPageCount(count);
				imageSlide.setImageUrls(imageUrls);
				imageSlide.reloadCurrentImage();
				// The first picture is kept in the inherited imageUrl field.
				imageUrl = imageUrls.get(0);
				// Each slide child gets this activity as its click listener; their ids match no
				// case in onClick, so only super.onClick acts on these taps.
				for (int index = 0; index < count; ++index) {
					View v = imageSlide.getChildAt(index);
					v.setOnClickListener(this);
				}
			}
			setBrandName(product.brandName);
			nameText.setText(product.name);
			// An empty price hides the row; a price of 128 shows as ￥128.
			if (TextUtils.isEmpty(product.sitePrice)) {
				sitePriceText.setVisibility(View.GONE);
			} else {
				sitePriceText.setText("￥" + product.sitePrice);
			}
			proofText.setText(getString(R.string.product_proof_val, Utils.floatToString(product.proof)));
			netText.setText(getString(R.string.product_net_val, product.net));
			placeText.setText(product.province);
			flavorText.setText(product.flavor);
			materialText.setText(product.material);
			manufacturerText.setText(product.manufacturer);
			identText.setText(getString(R.string.iden_name, product.brandName));
			// A null count and a zero count both pick the no-comment title; a count of 12 passes
			// "12" into the formatted title.
			if (product.commentCount != null && product.commentCount.intValue() != 0) {
				commentTitleText.setText(getString(R.string.product_comment_title, "" + product.commentCount));
			} else {
				commentTitleText.setText(R.string.product_comment_title_no);
			}
			favCount = product.favorite;
			setFavText(getString(R.string.fav, favCount + ""));
			// Only a value of 1 changes state; any other value leaves favorited and the star as
			// they were.
			if (product.isFavorite == 1) {
				favorited = product.isFavorite;
				setStarImage(R.drawable.star1_click);
			}
			localText.setText(getString(R.string.local_num, dealerCount + ""));
			List<CommentBean> comments = product.comments;
			// The layout is cleared in both branches, so an empty or null list removes comments
			// left from an earlier load.
			if (!Utils.isListEmpty(comments)) {
				commentLayout.removeAllViews();
				showComments(comments);
			} else {
				commentLayout.removeAllViews();
			}
		}
	}

	/**
	 * A latitude or longitude of exactly zero is taken as no location: the user gets an error
	 * toast and the location state is reset, and no dealer request is sent.
	 */
	private void onReportResult() {
		if (AppState.latitude == 0 || AppState.longitude == 0) {
			CommonUtils.showToastResource(context3, R.string.local_errror);
			resetLocationState();
		} else {
			new ProductDetailADealerThread(this).start();
		}
	}

	@Override
	protected void loadData() {
		new ProductDetailAFeedThread(this).start();
	}

	@Override
	protected void onFeedLoaded() {
		// Progress and pull-to-refresh end before the feed is checked, so they stop even when the
		// feed is bad; only the first data entry is shown.
		dismissProgress();
		scrollView.finishRefresh();
		// A missing feed or missing data shows an error. A feed whose result is not 1 is skipped
		// silently, and an empty data list is skipped as well.
		if (productFeed == null || productFeed.data == null) {
			CommonUtils.showToastResource(context3, R.string.product_get_error);
		} else {
			if (productFeed.result == 1 && !Utils.isListEmpty(productFeed.data)) {
				showProduct(productFeed.data.get(0));
			}
		}
	}

	@Override
	public void onPageScrollStarted(int page) {
		// Moves the page indicator as soon as a swipe starts, not when it settles.
		imagePageGroup.setCurrentPage(page);
	}

	@Override
	public void onPageScrollEnded(int page) {
		DebugLog.debug(TAG, "id===" + page);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for the favorite and comment buttons; the cases here match
		// only this layout's rows and the right button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn:
			showSharePopup(scrollView, false);
			break;
		case R.id.iden_layout:
			if (brandId > 0) {
				Intent intent = new Intent(context3, IdenBrandActivity.class);
				intent.putExtra("brandId", brandId);
				startActivity(intent);
			}
			break;
		case R.id.brand_info_layout:
			if (brandId > 0) {
				Intent intent = new Intent(context3, BrandDetailActivity.class);
				intent.putExtra("brandId", brandId);
				startActivity(intent);
			}
			break;
		case R.id.local_layout:
			// With no dealers the user gets a toast, and no location check or request takes place.
			if (dealerCount > 0) {
				onReportResult();
			} else {
				CommonUtils.showToastResource(context3, R.string.local_no);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context3 is set before the layout is built because uploadWeiboStatus may toast through
		// it when the product id is bad.
		context3 = this;
		uploadWeiboStatus();
	}

	protected void uploadWeiboStatus() {
		// super.initLayout comes first because it reads productId and scantype, which the branch
		// at the end needs. A scanned product is shown from AppState.product with no request.
		// Otherwise a positive productId starts a load, and any other id shows an error.
		super.initLayout(R.layout.product_detail_a);

		imageSlide = (ImageSlide) findViewById(R.id.image_slide);
		imageSlide.setOnPageChangeListener(this);
		imagePageGroup = (ImagePageGroup) findViewById(R.id.image_page);
		nameText = (TextView) findViewById(R.id.product_name);
		sitePriceText = (TextView) findViewById(R.id.product_site_price);
		proofText = (TextView) findViewById(R.id.product_proof);
		netText = (TextView) findViewById(R.id.product_net);
		placeText = (TextView) findViewById(R.id.product_place);
		flavorText = (TextView) findViewById(R.id.product_flavor);
		materialText = (TextView) findViewById(R.id.product_material);
		manufacturerText = (TextView) findViewById(R.id.product_manufacturer);
		brandInfoText = (TextView) findViewById(R.id.brand_info);
		identText = (TextView) findViewById(R.id.iden);
		localText = (TextView) findViewById(R.id.local);
		commentTitleText = (TextView) findViewById(R.id.product_comment_title);

		brandInfoLayout = (RelativeLayout) findViewById(R.id.brand_info_layout);
		identLayout = (RelativeLayout) findViewById(R.id.iden_layout);
		localLayout = (RelativeLayout) findViewById(R.id.local_layout);
		brandInfoLayout.setOnClickListener(this);
		identLayout.setOnClickListener(this);
		localLayout.setOnClickListener(this);
		scrollView.enableIntercept();
		if (this.scanType > 0) {
			showProduct(AppState.product);
		} else if (this.productId > 0) {
			prepareRequest();
			loadData();
		} else {
			CommonUtils.showToastResource(context3, R.string.product_get_error);
		}
	}

	@Override
	protected void onDataEmpty() {
		dismissProgress();
		if (dealerFeed == null) {
			CommonUtils.showToastResource(context3, R.string.local_errror);
		} else {
			if (dealerFeed.result == 1) {
				if (!Utils.isListEmpty(dealerFeed.data)) {
					AppState.dealers = dealerFeed.data;
					startActivity(new Intent(context3, LocationActivity.class));
				} else {
					CommonUtils.showToastResource(context3, R.string.local_no);
				}
			} else {
				CommonUtils.showToastResource(context3, R.string.local_errror);
			}
		}
	}
}
