/*
 * Lets the user enter a price for the product held in AppState.product, showing that product's
 * known price range as a guide. The save button validates the entry and starts a SubmitPriceThread
 * with the raw text, while a loading dialog is shown. onSubmitResult reads uploadFeed and, on
 * success, returns to the product's B detail page.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

/**
 * 扫描-吧里-报价
 * 
 */
public class ProductBQuoteActivity extends BaseTitleSwipActivity {
	/** Log tag */
	@SuppressWarnings("unused")
	private String tag = "productBQuoteActivity";

	/** 上下文引用 */
	Activity activity = null;

	/** 价格区间 */
	private TextView priceView;
	/** 报价输入框 */
	private EditText priceInput;

	/** 结果bean */
	AbstractFeed uploadFeed;

	/** handler */
	Handler handler = new QuoteHandler(this);

	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		setTitleResource(R.string.iden_price);
		showLeftButton();
		showRightButton();
		setRightButtonText(R.string.save);
		priceView = (TextView) findViewById(R.id.product_price);
		priceInput = (EditText) findViewById(R.id.price);
		// The product comes from the shared AppState field set by the screen that opened this one.
		ProductBean product = AppState.product;
		showPriceRange(product);
	}

	/**
	 * 显示价格区间
	 * 
	 * @param product
	 */
	private void showPriceRange(ProductBean product) {
		if (product == null) {
			return;
		}
		// With no minimum price the range view keeps its layout text, even when a maximum is set.
		if (product.minPrice == null) {
			return;
		}
		// A minimum of 100 with a maximum of 200 shows "100-200"; with no maximum it shows just
		// "100".
		String priceRange = "" + product.minPrice;
		if (product.maxPrice != null) {
			priceRange += "-" + product.maxPrice;
		}
		priceView.setText(priceRange);
	}

	/**
	 * 提交价格
	 * 
	 */
	private void submitPrice() {
		String priceStr = priceInput.getText().toString();
		if (TextUtils.isEmpty(priceStr)) {
			CommonUtils.showToastResource(activity, R.string.scan_none_price);
			return;
		}
		// A non-empty entry must still pass Utils.isValueInRange against the bound 1000000, or it
		// is rejected with a toast.
		if (!Utils.isValueInRange(priceStr, 1000000)) {
			CommonUtils.showToastResource(activity, R.string.scan_price_error);
			return;
		}
		String tips = getString(R.string.uploading);
		showLoadingDialogWithText(tips);
		// The raw, checked text is passed to the thread, and the thread's outcome is read from
		// uploadFeed by onSubmitResult.
		new SubmitPriceThread(this, priceStr).start();
	}

	/**
	 * 显示提交的结果
	 * 
	 */
	final void onSubmitResult() {
		dismissLoadingDialog();
		if (uploadFeed == null) {
			CommonUtils.showToastResource(activity, R.string.do_error);
			return;
		}
		if (uploadFeed.result == 1) {
			CommonUtils.showToastResource(activity, R.string.do_success);
			Intent intent = new Intent(activity, ProductDetailBActivity.class);
			// AppState.product must still be set here, since its productId goes into the intent.
			intent.putExtra("productId", AppState.product.productId);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a detail page already in the task and finishes the
			// activities above it, this one included.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			CommonUtils.showToastResource(activity, R.string.do_error);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// right_btn2 is the save button set up in initViews.
		case R.id.right_btn2:
			submitPrice();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_quote);
		activity = this;
		initViews();
	}

}
