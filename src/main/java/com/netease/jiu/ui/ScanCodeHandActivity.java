/*
 * Lets the user type a barcode instead of scanning it. Pressing the title bar's confirm text
 * strips '@' from the input, records the code at the front of a short history kept in
 * SharedPreferences, and starts ScanCodeHandFeedThread when the code is not empty.
 * handleScanResult and handleIdenResult read the scanCodeFeed and idenFeed fields and route to the
 * add-product, product detail or identity screens, passing the chosen data through AppState.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.data.ScanCodeFeed;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.Utils;

import java.util.List;

public class ScanCodeHandActivity extends BaseTitleActivity {
	LayoutInflater inflater;
	private EditText numInput;
	List<String> historyList;
	View historyView;
	LinearLayout historyLayout;
	BaseAdapter historyAdapter;
	ScanCodeFeed scanCodeFeed;
	IdenFeed idenFeed;
	private final int typeNone = 0, typeIden = 1;
	String tag = "scanCodeHandActivity";
	Activity activity = null;
	/**
	 * historyKey names the SharedPreferences entry holding recent codes joined by '@'.
	 */
	String barCode = "", historyKey = "scan_code_history";
	int scanType = 1;

	/**
	 * Configures the title bar to show the confirm text in place of the right button, reads the
	 * "type" extra into scanType with 1 as default, and binds the input field.
	 */
	private void stopLocation() {
		setTitleRes(R.string.scan_hand_title);
		hideRightButton();
		showRightText();
		setRightTextRes(R.string.ok);
		scanType = getIntent().getIntExtra("type", 1);
		historyLayout = (LinearLayout) findViewById(R.id.history_layout);
		numInput = (EditText) findViewById(R.id.num);
		numInput.setOnTouchListener(new ScanCodeHandSearchTouchListener(this));
	}

	/**
	 * Launches the screen without extras, so scanType stays at its default 1.
	 */
	public static void start2(Context context) {
		context.startActivity(new Intent(context, ScanCodeHandActivity.class));
	}


	/**
	 * 提交 条形码到服务器端进行商品查询调用
	 */
	final void submitBarcode() {
		// An empty code, including input made only of '@', shows the empty-input toast and sends
		// nothing.
		if (!TextUtils.isEmpty(barCode)) {
			new ScanCodeHandFeedThread(this).start();
		} else {
			CommonUtils.showToastResource(activity, R.string.scan_num_empty);
		}
	}

	/** 查找商品完成后执行 */
	final void handleScanResult() {
		hideProgress();
		// A null data list counts as a failed request, while an empty list yields a null base and
		// opens the add-product screen with the typed code; "A" and "B" open the detail screens
		// with the first product in AppState.product, and any other base opens nothing.
		if (scanCodeFeed != null && scanCodeFeed.data != null) {
			String base = scanCodeFeed.data.isEmpty() ? null : scanCodeFeed.data.get(0).base;
			DebugLog.debug(tag, "base.................."+base);
			if (TextUtils.isEmpty(base)) {
				Intent intent = new Intent(activity, ScanNoProductActivity.class);
				intent.putExtra("barCode", barCode);
				activity.startActivity(intent);
			} else {
				if("A".equals(base)) {
					AppState.product = scanCodeFeed.data.get(0).product;
					Intent intent = new Intent(activity,ProductDetailAActivity.class);
					intent.putExtra("scantype", 1);
					activity.startActivity(intent);
				}else if("B".equals(base)) {
					AppState.product = scanCodeFeed.data.get(0).product;
					Intent intent = new Intent(activity,ProductDetailBActivity.class);
					intent.putExtra("scantype", 1);
					activity.startActivity(intent);
				}
			}
		} else {
			CommonUtils.showToastResource(activity, R.string.get_error);
		}
	}

	/** 查找商品信息完成后执行 */
	final void handleIdenResult() {
		hideProgress();
		// With a null feed only the progress view is hidden. Otherwise the first entry is stored
		// in AppState.identityData; product is checked before brand, and an empty list or an entry
		// with neither opens the no-result screen with the code.
		if (idenFeed != null) {
			if (Utils.isListEmpty(idenFeed.data)) {
				Intent intent = new Intent(activity, IdenNoResultActivity.class);
				intent.putExtra("barCode", barCode);
				startActivity(intent);
			} else {
				AppState.identityData = idenFeed.data.get(0);
				if (idenFeed.data.get(0).product != null) {
					startActivity(new Intent(activity,IdenProductActivity.class));
				} else if (idenFeed.data.get(0).brand != null) {
					startActivity(new Intent(activity, IdenBrandActivity.class));
				} else {
					Intent intent = new Intent(activity, IdenNoResultActivity.class);
					intent.putExtra("barCode", barCode);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn2:
			// '@' is the separator in the stored history, so it is removed from the input before
			// the code is saved or submitted.
			barCode = numInput.getText().toString().replace("@", "");
			if (barCode.length() > 0) {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"jiu.netease.com", MODE_PRIVATE);
				String s = sharedPreferences.getString(this.historyKey, "");
				// Keeps at most five codes. split drops trailing empty strings, so saving "a"
				// first stores "a@" and the text grows to "b@a@", "c@b@a@", "d@c@b@a@"; then four
				// parts are found, the empty tail after the last '@' is cut to "d@c@b@a", and "e"
				// gives "e@d@c@b@a". From then on each save drops the oldest code, e.g. "f" gives
				// "f@e@d@c@b".
				String[] aStrings = s.split("@");
				if (aStrings.length >= 4) {
					s = s.substring(0, s.lastIndexOf("@"));
				}
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(this.historyKey, new StringBuffer(barCode).append("@").append(s).toString());
				// commit writes synchronously, so the history is stored before the request starts.
				editor.commit();
			}

			// Runs even when the code was empty, so submitBarcode can show the empty-input toast.
			submitBarcode();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_code_hand);
		activity = this;
		inflater = LayoutInflater.from(activity);
		stopLocation();

	}

	Handler handler = new ScanCodeHandHandler(this);
}
