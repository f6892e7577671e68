/*
 * Lists the user's favourite products. A FavLoadTask starts on first show and on each
 * pull-to-refresh. When the handler receives MTYPE_LOAD_FAVOR_LIST, handleFavResult decrypts
 * favFeed's data string, parses it as a JSON list of products and binds the list. Tapping a row
 * opens that product's detail screen.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.netease.jiu.R;
import com.netease.jiu.adapter.ProductAdapter;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class MyFavActivity extends BaseTitleSwipActivity {

	private String tag = "myFavActivity";
	private ProductAdapter favAdapter;
	private CustomListView favListView;
	Activity activity = null;
	SecretFeed favFeed = null;

	List<ProductBean> favProducts;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;
			switch (type) {
			case MsgTypeConst.MTYPE_LOAD_FAVOR_LIST:
				handleFavResult();
				break;
			default:
				break;
			}
		}
	};

	private void initView() {

		showBackButton();

		setTitleText(com.netease.jiu.R.string.my_fav);

		favListView = (CustomListView) findViewById(R.id.list);

		favListView.setRefreshListener(new LoadCallback() {
			@Override
			public void onComplete() {
				requestFavorites();
			}
		});
		showLoading();
		requestFavorites();
	}

	final void requestFavorites() {
		new FavLoadTask(this).start();
	}

	/**
	 * Always resets the header and turns refresh back on first; a missing feed or data gives an
	 * error toast. A result other than 1, or an empty data string, leaves the current list as it
	 * is.
	 */
	final void handleFavResult() {
		dismissProgress();
		favListView.resetHeader();
		favListView.setRefreshEnabled(true);
		if ((favFeed == null) || (favFeed.data == null)) {
			CommonUtils.showToastResource(activity, R.string.notice_get_error);
			return;
		}

		if (favFeed.result == 1) {
			String favStr = favFeed.data;
			if (!TextUtils.isEmpty(favStr)) {
				favStr = Utils.decodeAndDecrypt(favStr, "YOUR_DECRYPT_KEY");
				Gson gson = new Gson();
				favProducts = new ArrayList<ProductBean>();
				// Gson parses the text into generic objects first; each element is then turned
				// back into JSON and parsed as a ProductBean.
				List<Object> objects = gson.fromJson(favStr, List.class);
				ProductBean bean;
				if (!Utils.isListEmpty(objects)) {
					for (int i = 0; i < objects.size(); i++) {
						bean = gson.fromJson(gson.toJson(objects.get(i)), ProductBean.class);
						favProducts.add(bean);
					}
				} else {
					CommonUtils.showToastResource(activity, R.string.my_fav_no);
				}
				bindFavAdapter();
			}
		}
		// no more load
		favListView.setLoadMoreEnabled(false);
	}

	/**
	 * bind listview's adapter
	 */
	private void bindFavAdapter() {
		favAdapter = new ProductAdapter(activity, favProducts);
		favListView.applyAdapter(favAdapter);
		favListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include header rows, so the header count is subtracted: with one
				// header, position 1 maps to product 0.
				int currIndex = position - favListView.getHeaderViewsCount();
				ProductBean bean = favProducts.get(currIndex);
				Intent detailIntent = new Intent(activity, ProductOrEventDetailActivity.class);
				detailIntent.putExtra(IntentConst.PARAM_MODEL, bean);
				startActivity(detailIntent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fav);
		activity = this;
		initView();
	}
}
