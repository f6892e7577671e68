package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.jiu.data.ProductBean;

/**
 * Opens the detail page of the product handed over in IntentConst.PARAM_MODEL, the red wine page
 * for category 3 as the search suggestions do, then closes.
 */
public class ProductOrEventDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProductBean bean = (ProductBean) getIntent().getSerializableExtra(
				IntentConst.PARAM_MODEL);
		// equals does not unbox, so a null category opens the A page instead of throwing.
		Intent intent = new Intent(this, Integer.valueOf(3).equals(bean.category)
				? ProductDetailRedActivity.class : ProductDetailAActivity.class);
		intent.putExtra("productId", bean.productId);
		startActivity(intent);
		// finish removes this page from the back stack, so back skips it.
		finish();
	}
}
