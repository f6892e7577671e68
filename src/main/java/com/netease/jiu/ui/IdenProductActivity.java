package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.IdenData;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.AppState;

/**
 * Shows the product of AppState.identityData; the views are looked up but showProduct fills none
 * of them.
 */
public class IdenProductActivity extends BaseTitleSwipActivity {
	private String tag = "idenProductActivity";
	private Context context = null;

	private ImageView image;
	private TextView nameView;
	private TextView flavorView;
	private TextView proofView;
	private TextView priceView;
	private TextView idenSmsView;
	private TextView smsView;
	private TextView phoneView;
	private TextView webView;
	private Button smsButton;
	private Button phoneButton;
	private Button webButton;
	private LinearLayout friendLayout;

	private Handler handler = new IdenProductHandler(this);

	private void initViews() {

		image = (ImageView) findViewById(R.id.img);
		nameView = (TextView) findViewById(R.id.name);
		flavorView = (TextView) findViewById(R.id.flavor);
		proofView = (TextView) findViewById(R.id.proof);
		priceView = (TextView) findViewById(R.id.price);
		idenSmsView = (TextView) findViewById(R.id.iden_sms);
		smsView = (TextView) findViewById(R.id.sms);
		phoneView = (TextView) findViewById(R.id.phone);
		webView = (TextView) findViewById(R.id.web);

		smsButton = (Button) findViewById(R.id.sms_btn);
		phoneButton = (Button) findViewById(R.id.phone_btn);
		webButton = (Button) findViewById(R.id.web_btn);

		friendLayout = (LinearLayout) findViewById(R.id.iden_friend_layout);

		smsButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		webButton.setOnClickListener(this);
		// Reads the shared AppState.identityData, so it must be set before this activity starts.
		showProduct(AppState.identityData); 
	}

	private void showProduct(IdenData data) {
		if (data == null) {
		} else {
			// Throws if data.product is null or empty; the first product is the only one read.
			ProductBean product = data.product.get(0);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.iden_product);
		context = IdenProductActivity.this;
		initViews();
	}

}
