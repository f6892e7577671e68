/*
 * Shows the discover home screen: a pull-to-refresh scroll view holding a sales block, four zone
 * labels and up to three activity cards, all filled from the first entry of a server feed.
 * onCreate builds the views in stopLocation and starts a load. loadFeed starts a
 * DiscoverFeedThread, and onFeedLoaded hides the spinner, ends the refresh and hands the feed to
 * bindFeed, which passes its parts to bindSales, bindZones and bindActivities. A pull gesture
 * calls onScrollFinished, which reloads through the same path. Clicks on the "more" row and on the
 * zone labels open SaleActivity with data read from the feed field.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.ActivitiesBean;
import com.netease.jiu.data.DiscoverFeed;
import com.netease.jiu.data.SaleBean;
import com.netease.jiu.data.ZonesBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.DiscoverRecommendView;
import com.netease.jiu.view.DiscoverSaleView;
import com.netease.jiu.view.ElasticScrollView;
import com.netease.jiu.view.ElasticScrollListener;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DiscoverActivity extends BaseTitleActivity implements
		ValueCallback, ElasticScrollListener {
	private ImageLoader2 imageLoader;
	private LinearLayout saleLayout;
	private TextView saleTitleText;// 发现首页特卖标题
	private TextView whiteJiuText, redJiuText, bigJiuText, healthyJiuText;
	private LinearLayout saleRecommendLayout;// 发现首页推荐布局
	private LinearLayout recommendTitleLayout;// 发现首页活动标题布局
	private LinearLayout activitiesLayout;// 发现首页活动布局
	private TextView saleSubTitleText;// 特卖标题下说明文字
	private String saleMainTitle = null;
	private RelativeLayout saleMoreLayout;// 特卖title布局
	private String tag = "DiscoverActivity";
	private ElasticScrollView scrollView;
	private View indexView;

	/**
	 * 将时间差转成天、小时、分钟的格式
	 * 
	 * @param st
	 *            开始时间
	 * @param et
	 *            结束时间
	 */
	private String formatTimeRange(String st, String et) {
		// Formatting now and parsing it back drops the milliseconds, so all three dates share
		// whole-second precision.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowTime = df.format(new Date());
		String time = null;
		try {
			Date now = df.parse(nowTime);
			Date startTime = df.parse(st);
			Date endTime = df.parse(et);
			// diff is the time since the start and endDiff the time left until the end; each is
			// split into whole days, then hours and minutes of the remainder.
			long diff = now.getTime() - startTime.getTime();
			long endDiff = endTime.getTime() - now.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			long endDays = endDiff / (1000 * 60 * 60 * 24);
			long endHours = (endDiff - endDays * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			long endMinutes = (endDiff - endDays * (1000 * 60 * 60 * 24) - endHours
					* (1000 * 60 * 60))
					/ (1000 * 60);
			// A start still ahead makes some part negative and yields the not-started text;
			// division truncates toward zero, so a start less than a minute away gives minutes of
			// 0 and counts as started.
			if (days < 0 || hours < 0 || minutes < 0) {
				time = getString(R.string.activities_start);
			} else if (endDays < 0 || endHours < 0 || endMinutes < 0) {
				time = getString(R.string.activities_end);
			} else if (endDays == 0) {
				if (endHours == 0) {
					time = endMinutes + getString(R.string.activities_minute);
				} else {
					time = endHours + getString(R.string.activities_hour)
							+ endMinutes
							+ getString(R.string.activities_minute);
				}
			} else {
				time = getString(R.string.activities_middle) + endDays
						+ getString(R.string.activities_day) + endHours
						+ getString(R.string.activities_hour) + endMinutes
						+ getString(R.string.activities_minute);
			}
		} catch (ParseException e) {
			// An unparseable date leaves time null, which bindActivities treats as no text.
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * handler messages for the activity
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new DiscoverHandler(this);

	/**
	 * reference to the activity
	 */
	Activity activity = null;

	/**
	 * the data loaded from server
	 */
	DiscoverFeed feed = null;

	/** bind discoverFeed to UI */
	private void bindFeed(DiscoverFeed feed) {
		// Only the first element of feed.data is used, and a null feed or empty data leaves the
		// screen unchanged. Empty sales or zones keep their views as they were, but an empty
		// activities list hides activitiesLayout.
		if (feed != null && !Utils.isListEmpty(feed.data)) {
			saleMainTitle = feed.data.get(0).saletitle.mainTitle;
			saleTitleText.setText(saleMainTitle);
			saleSubTitleText.setText(feed.data.get(0).saletitle.subHead);
			List<SaleBean> mList = feed.data.get(0).sales;
			if(!Utils.isListEmpty(mList)) {
				bindSales(mList);
			}
			List<ZonesBean> zList = feed.data.get(0).zones;
			if(!Utils.isListEmpty(zList)) {
				bindZones(zList);
			}
			List<ActivitiesBean> aList = feed.data.get(0).activities;
			if(!Utils.isListEmpty(aList)) {
				bindActivities(aList);
			} else {
				activitiesLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * when the {@link DiscoverActivity#feed} loaded
	 */
	final void onFeedLoaded() {
		// The spinner and the pull-refresh are both ended before any check, so a failed load does
		// not leave them running.
		hideLoading();
		scrollView.finishRefresh();
		// Nothing in this class assigns feed; onFeedLoaded and hasZone only read it. A feed with
		// data whose result is not 1 shows neither an error nor new content.
		if (feed == null || feed.data == null) {
			CommonUtils.showToastResource(activity,
					R.string.get_error);
		} else if (feed.result == 1 && feed.data != null) {
			bindFeed(feed);
		}
	}

	/** 绑定活动 */
	private void bindActivities(List<ActivitiesBean> aList) {
		if (aList != null) {
			// At most three activities are shown, and the layout is cleared first so a refresh
			// replaces the cards instead of appending to them.
			int aListSize = aList.size();
			if (aListSize > 3) {
				aListSize = 3;
			}
			saleRecommendLayout.removeAllViews();
			for (int j = 0; j < aListSize; j++) {
				DiscoverRecommendView dd = new DiscoverRecommendView(this);
				ActivitiesBean bean = aList.get(j);
				if (!TextUtils.isEmpty(bean.url)) {
					dd.loadImage(bean.url);
				}
				if (!TextUtils.isEmpty(bean.name)) {
					dd.setName(bean.name);
				}

				// The appended midnight time lets values in yyyy-MM-dd form match
				// formatTimeRange's pattern; a null result leaves the card's title unset.
				String time = formatTimeRange(bean.onlineDt + " 00:00:00",
						bean.offlineDt + " 00:00:00");
				if (!TextUtils.isEmpty(time)) {
					dd.setTitle(time);
				}
				dd.setOnClickListener(new ActivitiesClickListener(this, bean));
				saleRecommendLayout.addView(dd);
				// A 10-pixel spacer in the background color follows every card, the last one
				// included.
				View m = new View(this);
				m.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 10));
				m.setBackgroundResource(R.color.bg);
				saleRecommendLayout.addView(m);
			}
		}
	}

	/** 绑定红酒分区 */
	private void bindZones(List<ZonesBean> zoneList) {
		if (zoneList != null) {
			int zoneListSize = zoneList.size();
			// Zone names go by position to the four fixed labels, at most four of them; an empty
			// name keeps the label's current text.
			if (zoneListSize > 4) {
				zoneListSize = 4;
			}
			for (int i = 0; i < zoneListSize; i++) {
				if (i == 0 && !TextUtils.isEmpty(zoneList.get(0).name)) {
					whiteJiuText.setText(zoneList.get(0).name);
				}
				if (i == 1 && !TextUtils.isEmpty(zoneList.get(1).name)) {
					redJiuText.setText(zoneList.get(1).name);
				}
				if (i == 2 && !TextUtils.isEmpty(zoneList.get(2).name)) {
					bigJiuText.setText(zoneList.get(2).name);
				}
				if (i == 3 && !TextUtils.isEmpty(zoneList.get(3).name)) {
					healthyJiuText.setText(zoneList.get(3).name);
				}
			}
		}
	}

	private final int mode = 0;

	@Override
	public void accept(String... args) {
	}

	@Override
	public void onScrollFinished() {
		showLoading();
		loadFeed();
	}

	/**
	 * the layout for sales on home page
	 * 
	 * @param sList
	 *            sale list
	 */
	private void bindSales(List<SaleBean> sList) {
		// Cleared before the null check so that a refresh never duplicates rows.
		saleLayout.removeAllViews();
		if (sList != null) {
			int listSize = sList.size();
			if (listSize > 4) {
				listSize = 4;
			}
			for (int i = 0; i < listSize; i++) {
				SaleBean bean = sList.get(i);
				DiscoverSaleView ds = new DiscoverSaleView(this);

				if (!TextUtils.isEmpty(bean.imgUrl)) {
					imageLoader.displayImage(bean.imgUrl, new SaleImageCallback(
							this, ds));
				}
				ds.setName(bean.saleName);
				ds.setSpecPrice(getString(R.string.product_price_val, ""
						+ bean.salePrice));
				ds.setPrice(getString(R.string.product_price_val, ""
						+ bean.price));
				// Without a server discount the text is the first three characters of salePrice
				// over price times ten: a ratio of 0.68 gives "6.8", and 0.755 gives 7.55, shown
				// as "7.5" because the text is cut, not rounded.
				double dis = bean.salePrice / bean.price * 10.0;
				if (bean.discount == null) {
					ds.setDiscount(getString(R.string.product_discount,
							TextUtils.substring(String.valueOf(dis), 0, 3)));
				} else {
					ds.setDiscount(getString(R.string.product_discount,
							bean.discount));
				}
				ds.setOnClickListener(new SaleClickListener(this, bean));
				saleLayout.addView(ds);

				// A one-pixel line, indented 20 pixels by its wrapper, separates the rows; the
				// check below leaves it out after the last row.
				LinearLayout l2 = new LinearLayout(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT); // 宽 高
				l2.setLayoutParams(lp);
				View v = new View(this);
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 1); // 宽 高
				v.setLayoutParams(lp3);
				l2.setPadding(20, 0, 0, 0);
				v.setBackgroundResource(R.color.border_light_gray);
				l2.addView(v);
				if (i != listSize - 1) {
					saleLayout.addView(l2);
				}
			}
		}
	}

	private void loadFeed() {
		showLoading();
		// The thread is given this activity; onFeedLoaded is where its result is applied to the
		// views.
		new DiscoverFeedThread(this).start();
	}

	/** 初始化界面 */
	@SuppressLint("InflateParams")
	private void stopLocation() {
		// Builds the whole screen, whatever its name says: the elastic scroll view wrapping the
		// inflated discover_index layout, the title bar, the view lookups and the click listeners.
		// setContentView has to run before the findViewById calls below, or they could not find
		// the views.
		scrollView = new ElasticScrollView(activity);
		scrollView.setOnRefreshListener(this);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		indexView = LayoutInflater.from(this).inflate(
				R.layout.discover_index, null);
		scrollView.addContentView(indexView);
		setContentView(scrollView);

		initTitleBar();
		hideBackButton();

		setTitleRes(R.string.discover_title);
		saleMoreLayout = (RelativeLayout) findViewById(R.id.discover_sale_more);
		saleLayout = (LinearLayout) findViewById(R.id.discover_sale_layout);
		saleTitleText = (TextView) findViewById(R.id.sale_title_text);// 特卖title
		saleSubTitleText = (TextView) findViewById(R.id.sale_title_text2);// 特卖title下说明文字
		whiteJiuText = (TextView) findViewById(R.id.discover_sale_whitejiu);
		redJiuText = (TextView) findViewById(R.id.discover_sale_redjiu);
		bigJiuText = (TextView) findViewById(R.id.discover_sale_bigejiu);
		healthyJiuText = (TextView) findViewById(R.id.discover_sale_healthyjiu);
		saleRecommendLayout = (LinearLayout) findViewById(R.id.discover_sale_recommend);
		recommendTitleLayout = (LinearLayout) findViewById(R.id.recommend_title_layout);
		activitiesLayout = (LinearLayout) findViewById(R.id.activities_recommend);
		// The load starts before the listeners are set; taps that come before data arrives are
		// guarded by hasZone.
		loadFeed();
		saleMoreLayout.setOnClickListener(this);
		whiteJiuText.setOnClickListener(this);
		redJiuText.setOnClickListener(this);
		bigJiuText.setOnClickListener(this);
		healthyJiuText.setOnClickListener(this);
	}

	/**
	 * @see android.app.Activity#onCreate(Bundle savedInstanceState)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set before stopLocation, which passes it to the ElasticScrollView
		// constructor and later uses it for toasts and intents.
		activity = this;
		imageLoader = ImageLoader2.getInstance(activity);
		stopLocation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called and false is returned, so the key handling of the base classes is
		// skipped on this screen.
		return false;
	}

	private boolean hasZone(int index) {
		// True only when the loaded feed has a zone at index; with two zones, hasZone(2) is false,
		// so a tap on the third label does nothing.
		return feed != null && !Utils.isListEmpty(feed.data)
				&& feed.data.get(0).zones != null
				&& feed.data.get(0).zones.size() > index;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		Bundle args = new Bundle();
		switch (v.getId()) {
		case R.id.discover_sale_more:
			intent = new Intent(activity, SaleActivity.class);
			// saleMainTitle stays null until a feed has been bound.
			intent.putExtra("maintitle", saleMainTitle);
			startActivity(intent);
			break;
		case R.id.discover_sale_whitejiu:
			if (hasZone(0)) {
				intent = new Intent(activity, SaleActivity.class);
				// The zone's name is the group key passed to SaleActivity.
				intent.putExtra("discover_groupKey",
						feed.data.get(0).zones.get(0).name);
				startActivity(intent);
			}
			break;
		case R.id.discover_sale_redjiu:
			if (hasZone(1)) {
				intent = new Intent(activity, SaleActivity.class);
				intent.putExtra("discover_groupKey",
						feed.data.get(0).zones.get(1).name);
				startActivity(intent);
			}
			break;
		case R.id.discover_sale_bigejiu:
			if (hasZone(2)) {
				intent = new Intent(activity, SaleActivity.class);
				intent.putExtra("discover_groupKey",
						feed.data.get(0).zones.get(2).name);
				startActivity(intent);
			}
			break;
		case R.id.discover_sale_healthyjiu:
			if (hasZone(3)) {
				intent = new Intent(activity, SaleActivity.class);
				intent.putExtra("discover_groupKey",
						feed.data.get(0).zones.get(3).name);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with TCAgent.onResume in onResume, so the agent sees each stay on this screen.
		TCAgent.onPause(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
}
