/*
 * Shows the user's coin balance, experience and grade above a list of coin records, with the right
 * title button opening MyMoneyDetailActivity. A MoneyLoadTask starts from initView, on
 * pull-to-refresh and on every resume. handleMoneyResult runs when the handler gets a message
 * whose arg1 is MTYPE_LOAD_MONEY.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.adapter.MoneyAdapter;
import com.netease.jiu.data.MoneyBean;
import com.netease.jiu.data.MoneyFeed;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;
import com.netease.jiu.view.LoadCallback;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class MyMoneyActivity extends BaseTitleSwipActivity {

	private String tag = "myMoneyActivity";
	Activity activity = null;
	MoneyFeed moneyFeed = null;
	private MoneyAdapter moneyAdapter;
	private CustomListView moneyListView;
	private TextView moneyView = null;
	private TextView experienceView = null;
	private List<MoneyBean> moneyItems = null;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The type is read from arg1, not what, so a sender must put MTYPE_LOAD_MONEY in arg1
			// for it to be handled.
			int type = msg.arg1;
			switch (type) {
			case MsgTypeConst.MTYPE_LOAD_MONEY:
				handleMoneyResult();
				break;
			default:
				break;
			}
		}
	};

	private void initView() {

		showBackButton();
		showRightImageButton();
		setRightImageButton(R.drawable.questionmark);
		setTitleText(R.string.my_money);
		moneyListView = (CustomListView) findViewById(R.id.list);

		moneyListView.setRefreshListener(new LoadCallback() {
			@Override
			public void onComplete() {
				requestMoney();
			}
		});
		showLoading();
		requestMoney();
	}

	final void requestMoney() {
		new MoneyLoadTask(this).start();
	}

	/**
	 * The list state is reset before the feed is checked, so refresh works again even after a
	 * failed load.
	 */
	final void handleMoneyResult() {
		dismissProgress();
		moneyListView.setLoadMoreEnabled(false);
		moneyListView.setRefreshEnabled(true);
		moneyListView.resetHeader();

		// moneyFeed is null when the request failed. The header shows the balance stored in
		// UserPrefs, not values taken from the feed, and an empty list keeps the previous items.
		if (moneyFeed != null && (moneyFeed.result == 1) && !Utils.isListEmpty(moneyFeed.data)) {
			// For experience 120 at grade 3, the second line reads 经验：120 (3级).
			moneyView.setText("酒币：" + UserPrefs.getJiuMoney(activity));
			experienceView.setText("经验：" + UserPrefs.getExperience(activity) + " (" + UserPrefs.getGrade(activity) + "级)");
			moneyItems = moneyFeed.data;
			bindMoneyAdapter();
		}
	}

	/**
	 * A new adapter replaces the old one on each successful load, rather than the old one being
	 * updated.
	 */
	private void bindMoneyAdapter() {
		moneyAdapter = new MoneyAdapter(activity, moneyItems);
		moneyListView.applyAdapter(moneyAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn:
			startActivity(new Intent(this, MyMoneyDetailActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money);
		activity = this;

		// The header views are found before initView sends the first request, so handleMoneyResult
		// can write to them.
		moneyView = (TextView) findViewById(R.id.my_money);
		experienceView = (TextView) findViewById(R.id.my_exper);

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		requestMoney();
	}
}
