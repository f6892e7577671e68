/*
 * Shows a product on layout B. Its name, price and info rows fall back to a prompt or a
 * placeholder when the product lacks data. On create it builds the layout and shifts the gallery
 * left to fit the screen. It then either shows AppState.product when scantype is above zero or
 * loads the feed for productId. showProduct fills each text, builds the gallery and its list of
 * original image URLs, and stores the product back in AppState.product. Each of the three share
 * icons opens a separate screen.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.GalleryAdapter;
import com.netease.jiu.data.CommentBean;
import com.netease.jiu.data.PicBean;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.ProductFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailBActivity extends ProductDetailActivity {

	private ImageView nameShareIcon;
	private ImageView infoShareIcon;
	private ImageView imageShareIcon;
	private LinearLayout imageLayout;
	private TextView nameText;
	private TextView shareNameText;
	private TextView priceText;
	private TextView priceShareText;
	private TextView editPriceText;
	private TextView brandText;
	private TextView placeText;
	private TextView proofText;
	private TextView netText;
	private TextView flavorText;
	private TextView shareInfoText;
	private TextView commentTitleText;

	private Gallery gallery;

	private String TAG = "productDetailBActivity";

	Activity context4 = null;

	ProductFeed productFeed = null;

	/**
	 * Original-size image URLs in gallery order; the whole list is replaced when a product with
	 * images is shown.
	 */
	List<String> picUrls = new ArrayList<String>();

	/**
	 * Pulls the gallery left with a negative left margin. At one pixel per dp on a 360-pixel
	 * screen, the width is 330, the child 60 and the adjustment 15, so margin = 330 - 60 - 30 =
	 * 240 and the left margin becomes -240. A width of 50 takes the narrow branch: 25 - 30 - 15 =
	 * -20, giving a left margin of 20.
	 */
	private void adjustGalleryMargin(Gallery gallery) {
		int margin;
		int screenWidth = CommonUtils.getScreenWidth((Context) context4) - Utils.dpToPx(context4, 30.0F);
		int childWidth = Utils.dpToPx(context4, 60.0F);
		int marginAdjust = Utils.dpToPx(context4, 15.0F);
		if (screenWidth <= childWidth) {
			margin = screenWidth / 2 - childWidth / 2 - marginAdjust;
		} else {
			margin = screenWidth - childWidth - marginAdjust * 2;
		}
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		lp.setMargins(-margin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
	}

	private void showProduct(ProductBean product) {
		if (product != null) {
			// The product goes back into AppState.product, the same slot the scan path reads on
			// open.
			AppState.product = product;
			productId = product.productId;
			// A missing name hides the share-name text and puts a prompt string in the name field.
			if (TextUtils.isEmpty(product.name)) {
				shareNameText.setVisibility(View.GONE);
				nameText.setText(R.string.product_edit_name_share);
			} else {
				nameText.setText(product.name);
				shareNameText.setText(R.string.product_share);
			}

			// Price counts as missing when minPrice is null, or when minPrice is zero and maxPrice
			// is null or zero; then only the edit prompt shows. Min 80 with max 120 shows
			// "80-120元", and min 80 with a null max shows just "80".
			if (product.minPrice == null
					|| (product.minPrice.intValue() == 0
							&& (product.maxPrice == null || product.maxPrice.intValue() == 0))) {
				priceText.setVisibility(View.GONE);
				priceShareText.setVisibility(View.GONE);
				editPriceText.setVisibility(View.VISIBLE);
				editPriceText.setText(R.string.product_edit_price_share);
			} else {
				String price = product.minPrice + "";
				if (product.maxPrice != null) {
					price = price + "-" + product.maxPrice + "元";
				}
				priceText.setText(price);
				priceShareText.setText(getString(R.string.product_price_share, product.priceCount));
			}
			// Every field falls back to this one string, so the check below compares each value
			// against it.
			String none = getString(R.string.product_none);
			String brand = TextUtils.isEmpty(product.brandName) ? none : product.brandName;
			String place = TextUtils.isEmpty(product.origin) ? none : product.origin;
			String proof = product.proof == null ? none : Utils.floatToString(product.proof);
			String net = none;
			if (product.net != null) {
				net = product.net + "";
			}
			String flavor = TextUtils.isEmpty(product.flavor) ? none : product.flavor;

			if (!none.equals(brand) || !none.equals(place) || !none.equals(proof) || !none.equals(net)
					|| !none.equals(flavor)) {
				brandText.setText(brand);
				placeText.setText(place);
				proofText.setText(proof);
				netText.setText(net);
				flavorText.setText(flavor);
			} else {
				brandText.setText(none);
				placeText.setText(none);
				proofText.setText(none);
				netText.setText(none);
				flavorText.setText(none);
			}
			// A null image count counts as zero.
			int imageCount = product.imageCount == null ? 0 : product.imageCount;
			shareInfoText.setText(getString(R.string.product_price_share, imageCount));

			List<PicBean> images = product.images;
			// The adapter, URL list and click listener are replaced only when images exist; with
			// none, the previous adapter and picUrls stay.
			if (!Utils.isListEmpty(images)) {
				gallery.setAdapter(new GalleryAdapter(context4, images));
				picUrls = new ArrayList<String>();
				for (PicBean pic : images) {
					picUrls.add(pic.originUrl);
				}
				gallery.setOnItemClickListener(new ProductDetailBItemClickListener(this));
			}
			commentTitleText.setText(getString(R.string.product_comment_title, product.commentCount));
			List<CommentBean> comments = product.comments;
			// The layout is cleared in both branches, so an empty list removes earlier comments.
			if (!Utils.isListEmpty(comments)) {
				commentLayout.removeAllViews();
				showComments(comments);
			} else {
				commentLayout.removeAllViews();
			}
		}
	}

	private void uploadWeiboStatus() {
		// Runs once from onCreate. The base layout comes first so that favLayout and the extras
		// exist, then the favorite row is hidden. A scanned product is shown straight from
		// AppState.product under another title. Otherwise progress is shown before the productId
		// check, and an id of zero or below shows an error toast.
		super.initLayout(R.layout.product_detail_b);
		setupCommentSection();
		setTitleRes(R.string.product_detail);
		favLayout.setVisibility(View.GONE);
		nameText = (TextView) findViewById(R.id.product_name);
		shareNameText = (TextView) findViewById(R.id.product_name_by);
		priceText = (TextView) findViewById(R.id.product_price);
		priceShareText = (TextView) findViewById(R.id.product_price_share);
		editPriceText = (TextView) findViewById(R.id.product_edit_price_share);
		brandText = (TextView) findViewById(R.id.product_brand);
		placeText = (TextView) findViewById(R.id.product_place);
		proofText = (TextView) findViewById(R.id.product_proof);
		netText = (TextView) findViewById(R.id.product_net);
		flavorText = (TextView) findViewById(R.id.product_flavor);
		shareInfoText = (TextView) findViewById(R.id.product_share_info);
		commentTitleText = (TextView) findViewById(R.id.product_comment_title);
		nameShareIcon = (ImageView) findViewById(R.id.product_name_share);
		infoShareIcon = (ImageView) findViewById(R.id.product_info_share);
		imageShareIcon = (ImageView) findViewById(R.id.product_image_share);
		imageLayout = (LinearLayout) findViewById(R.id.product_image_layout);
		gallery = (Gallery) findViewById(R.id.gallery);
		// The margin is set as soon as the gallery is found, before any product fills it.
		adjustGalleryMargin(gallery);
		nameShareIcon.setOnClickListener(this);
		infoShareIcon.setOnClickListener(this);
		imageShareIcon.setOnClickListener(this);
		if (this.scanType > 0) {
			setTitleRes(R.string.productb_title);
			showProduct(AppState.product);
		} else {
			showProgress(getString(R.string.uploading));
			if (this.productId > 0) {
				loadData();
			} else {
				CommonUtils.showToastResource(context4, R.string.product_get_error);
			}
		}
	}

	@Override
	protected void loadData() {
		new ProductDetailBFeedThread(this).start();
	}

	@Override
	protected void onFeedLoaded() {
		// As on page A, progress and refresh end before the feed is checked.
		dismissProgress();
		scrollView.finishRefresh();
		// Same rule as page A: a result other than 1 is ignored, and an empty data list shows
		// nothing.
		if (productFeed == null || productFeed.data == null) {
			CommonUtils.showToastResource(context4, R.string.product_get_error);
		} else {
			if (productFeed.result == 1 && !Utils.isListEmpty(productFeed.data)) {
				showProduct(productFeed.data.get(0));
			}
			scrollView.finishRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first; each share icon then opens its own screen with no extras.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_name_share:
			startActivity(new Intent(context4, ProductBQuoteActivity.class));
			break;
		case R.id.product_info_share:
			startActivity(new Intent(context4, ProductBUpdateActivity.class));
			break;
		case R.id.product_image_share:
			startActivity(new Intent(context4, ProductBUpdateImageActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context4 must be set before uploadWeiboStatus, which uses it to measure the screen and
		// to show toasts.
		context4 = this;
		uploadWeiboStatus();
	}
}
