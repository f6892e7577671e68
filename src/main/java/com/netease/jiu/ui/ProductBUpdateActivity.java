/*
 * Lets the user complete the details of the product held in AppState.product. fillForm copies each
 * known value into its field and disables that field, so only missing details can be typed in.
 * submitProduct checks the fields in form order, stops at the first failure with a toast, then
 * shows a loading dialog and starts a SubmitProductThread. onSubmitResult reads submitFeed and, on
 * success, returns to the product's B detail page.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;

/**
 * 扫描-吧里-完善资料
 * 
 */
public class ProductBUpdateActivity extends BaseTitleSwipActivity {
	/** Log tag */
	@SuppressWarnings("unused")
	private String tag = "productBUpdateActivity";

	/** 上下文引用 */
	Activity activity = null;

	/** 产品名称 */
	EditText nameInput;
	/** 参考售价 */
	EditText priceInput;
	/** 品牌 */
	EditText brandInput;
	/** 酒精度 */
	EditText proofInput;
	/** 净含量 */
	EditText netInput;
	/** 产地 */
	EditText originInput;
	/** 香型 */
	EditText flavorInput;
	/** 生产企业 */
	EditText manufacturerInput;
	/** 提交按钮 */
	private Button submitButton;
	/** 酒精度 */
	float proof;
	/** 净含量 */
	int net;

	/** 结果bean */
	AbstractFeed submitFeed;

	/** handler */
	Handler handler = new UpdateHandler(this);

	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		setTitleResource(R.string.product_info);
		showLeftButton();
		nameInput = (EditText) findViewById(R.id.name);
		// The price field is never prefilled or disabled.
		priceInput = (EditText) findViewById(R.id.price);
		brandInput = (EditText) findViewById(R.id.brand);
		proofInput = (EditText) findViewById(R.id.proof);
		netInput = (EditText) findViewById(R.id.net);
		originInput = (EditText) findViewById(R.id.origin);
		flavorInput = (EditText) findViewById(R.id.flavor);
		manufacturerInput = (EditText) findViewById(R.id.manufacturer);
		// The submit listener is attached only at the end of fillForm, so with no product the
		// submit button gets no listener.
		submitButton = (Button) findViewById(R.id.submit);
		ProductBean product = AppState.product;
		fillForm(product);
	}

	/**
	 * 填写表单
	 * 
	 * @param product
	 */
	private void fillForm(ProductBean product) {
		if (product == null) {
			return;
		}
		if (!TextUtils.isEmpty(product.name)) {
			nameInput.setText(product.name);
			// Each prefilled field is disabled, so the user can only fill the gaps.
			nameInput.setEnabled(false);
		}
		if (!TextUtils.isEmpty(product.brandName)) {
			brandInput.setText(product.brandName);
			brandInput.setEnabled(false);
		}
		// The field shows a formatted resource string, which may carry more than the number, so
		// the plain number is also kept in proof for submitProductA to use instead of re-reading
		// the text.
		if (product.proof != null && product.proof > 0) {
			String text = getString(R.string.product_proof_val, "" + product.proof);
			proofInput.setText(text);
			proofInput.setEnabled(false);
			proof = product.proof;
		}
		// As with proof, the formatted text is only for display and the number itself is kept in
		// net.
		if (product.net != null && product.net > 0) {
			String text = getString(R.string.product_net_val, "" + product.net);
			netInput.setText(text);
			netInput.setEnabled(false);
			net = product.net;
		}
		if (!TextUtils.isEmpty(product.origin)) {
			originInput.setText(product.origin);
			originInput.setEnabled(false);
		}
		if (!TextUtils.isEmpty(product.flavor)) {
			flavorInput.setText(product.flavor);
			flavorInput.setEnabled(false);
		}
		if (!TextUtils.isEmpty(product.manufacturer)) {
			manufacturerInput.setText(product.manufacturer);
			manufacturerInput.setEnabled(false);
		}
		submitButton.setOnClickListener(this);
	}

	/**
	 * 提交商品资料
	 * 
	 */
	private void submitProduct() {
		String name = nameInput.getText().toString();
		// Only length is checked for the name, against a limit of 150.
		if (!Utils.isLengthWithin(name, 150)) {
			CommonUtils.showToast(activity, getString(R.string.scan_name_long, "150"));
			return;
		}
		String price = priceInput.getText().toString();
		// The price is optional: empty text passes, and non-empty text must pass isValueInRange
		// with the bound 1000000.
		if (!TextUtils.isEmpty(price) && !Utils.isValueInRange(price, 1000000)) {
			CommonUtils.showToastResource(activity, R.string.scan_price_error);
			return;
		}
		String brand = brandInput.getText().toString();
		if (!Utils.isLengthWithin(brand, 150)) {
			CommonUtils.showToast(activity, getString(R.string.scan_brand_long, "150"));
			return;
		}
		String proofStr = "";
		// proof stays 0 unless it was prefilled, so a positive value means the product's own
		// number is used and the disabled text is skipped.
		if (proof > 0) {
			proofStr = "" + proof;
		} else {
			proofStr = proofInput.getText().toString();
		}
		// Proof is optional too; non-empty text is checked against the bound 100.
		if (!TextUtils.isEmpty(proofStr) && !Utils.isValueInRange(proofStr, 100)) {
			CommonUtils.showToastResource(activity, R.string.scan_proof_error);
			return;
		}
		String netStr = "";
		if (net > 0) {
			netStr = "" + net;
		} else {
			netStr = netInput.getText().toString();
		}
		// Net content goes through isIntInRange rather than isValueInRange, against the bound
		// 100000000.
		if (!TextUtils.isEmpty(netStr) && !Utils.isIntInRange(netStr, 100000000)) {
			CommonUtils.showToastResource(activity, R.string.scan_net_error);
			return;
		}
		String origin = originInput.getText().toString();
		if (!Utils.isLengthWithin(origin, 150)) {
			CommonUtils.showToast(activity, getString(R.string.scan_origin_long, "150"));
			return;
		}
		String flavor = flavorInput.getText().toString();
		// Flavor has a much tighter limit of 5 than the 150 used for the other text fields.
		if (!Utils.isLengthWithin(flavor, 5)) {
			CommonUtils.showToast(activity, getString(R.string.scan_flavor_long, "5"));
			return;
		}
		String manufacturer = manufacturerInput.getText().toString();
		if (!Utils.isLengthWithin(manufacturer, 150)) {
			CommonUtils.showToast(activity, getString(R.string.scan_manufacturer_long, "150"));
			return;
		}

		String tips = getString(R.string.uploading);
		showLoadingDialogWithText(tips);
		// The thread is given only the activity; none of the checked strings above are passed to
		// it.
		new SubmitProductThread(this).start();
	}

	/**
	 * 显示提交的结果
	 * 
	 */
	final void onSubmitResult() {
		dismissLoadingDialog();
		if (submitFeed == null) {
			CommonUtils.showToastResource(activity, R.string.do_error);
			return;
		}
		if (submitFeed.result == 1) {
			CommonUtils.showToastResource(activity, R.string.do_success);
			Intent intent = new Intent(activity, ProductDetailBActivity.class);
			// AppState.product must still be set here, since its productId goes into the intent.
			intent.putExtra("productId", AppState.product.productId);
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
		// Only the submit button is handled here; the other ids are left to the base class.
		case R.id.submit:
			submitProduct();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_b_update);
		activity = this;
		initViews();
	}

}
