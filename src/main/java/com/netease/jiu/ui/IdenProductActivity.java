/*
 * Fills a product detail screen from the shared AppState.identityData when the activity is
 * created. It shows the first product's image, name, flavor, proof and price, the first sms
 * number, phone and site, and a list of users' guides. Rows for contact methods the data lacks are
 * hidden, and the three buttons act on the same first entries that were displayed.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.IdenData;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.UserIdentifyBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.IdenUserIdenItemView;

import java.util.List;

/**
 * Shows the product of AppState.identityData, its brand's check methods and the users' guides; the
 * buttons send the sms, dial the phone and open the site.
 */
public class IdenProductActivity extends BaseTitleSwipActivity {
	private String tag = "idenProductActivity";
	private Context context = null;

	ImageView image;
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
	private ImageLoader2 imageLoader;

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
		showProduct(AppState.identityData); 
	}

	private void showProduct(IdenData data) {
		// With no data every button is hidden, so onClick cannot reach a null identityData; the
		// text views keep their layout defaults.
		if (data == null) {
			smsButton.setVisibility(View.GONE);
			phoneButton.setVisibility(View.GONE);
			webButton.setVisibility(View.GONE);
		} else {
			// Only the first product is shown, so the list must hold at least one entry.
			ProductBean product = data.product.get(0);
			imageLoader.displayImage(product.imgUrl, new IdenProductImageCallback(this));
			nameView.setText(product.name);
			flavorView.setText(product.flavor);
			// A null proof leaves the proof view at its layout text; otherwise Utils.floatToString
			// formats it before it goes into the localized template.
			if (product.proof != null) {
				proofView.setText(getString(R.string.product_proof_val, Utils.floatToString(product.proof)));
			}
			// The site price string wins when non-empty; otherwise the indicative price is turned
			// into text by concatenation and shown instead.
			if (!TextUtils.isEmpty(product.sitePrice)) {
				priceView.setText(getString(R.string.product_price_val, product.sitePrice));
			} else {
				priceView.setText(getString(R.string.product_price_val, "" + product.indicativePrice));
			}

			// Only the first entry of each method is shown; a method the brand lacks hides its row
			// and button, so onClick never reads an empty list.
			if (Utils.isListEmpty(data.sms)) {
				idenSmsView.setVisibility(View.GONE);
				smsView.setVisibility(View.GONE);
				smsButton.setVisibility(View.GONE);
			} else {
				idenSmsView.setText(getString(R.string.iden_sms_val, data.sms.get(0).no));
				smsView.setText(data.sms.get(0).no);
			}
			if (Utils.isListEmpty(data.phone)) {
				phoneView.setVisibility(View.GONE);
				phoneButton.setVisibility(View.GONE);
			} else {
				phoneView.setText(data.phone.get(0));
			}
			if (Utils.isListEmpty(data.officalSite)) {
				webView.setVisibility(View.GONE);
				webButton.setVisibility(View.GONE);
			} else {
				webView.setText(data.officalSite.get(0));
			}

			// The guide list is built only when there are entries, and unlike the method screen
			// these rows get no click listener.
			if (!Utils.isListEmpty(data.userIdentify)) {
				showUserIdentify(data.userIdentify);
			}
		}
	}

	private void showUserIdentify(List<UserIdentifyBean> list) {
		UserIdentifyBean bean;
		IdenUserIdenItemView view;
		int to = list.size();
		// Views are appended to the layout, so each call adds rows; here it runs once, from
		// onCreate through initViews.
		for (int i = 0; i < to; i++) {
			bean = list.get(i);
			view = new IdenUserIdenItemView(this);
			view.setTitle(bean.title);
			view.setDigest(bean.digest);
			friendLayout.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sms_btn:
			CommonUtils.sendSms(context, AppState.identityData.sms.get(0).no, "");
			break;
		case R.id.phone_btn:
			CommonUtils.dialPhone(context, AppState.identityData.phone.get(0));
			break;
		case R.id.web_btn:
			CommonUtils.openUrl(context, AppState.identityData.officalSite.get(0));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.iden_product);
		context = IdenProductActivity.this;
		// The loader must be set before initViews, because showProduct uses it to fetch the
		// product image.
		imageLoader = ImageLoader2.getInstance(context);
		initViews();
	}

}
