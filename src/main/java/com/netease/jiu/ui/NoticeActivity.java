/*
 * Shows the user's notices in a pull-to-refresh list, clears them all after a confirmation dialog,
 * and opens the item a notice points to. Loading runs on a LoadNoticesThread, and its result is
 * read from listFeed by showNotices, which binds it through bindAdapter. The clear outcome is read
 * from clearFeed by onClearResult, and the detail fetched for one notice is read from detailFeed
 * by openNotice, so each feed field must be set before its reader runs. Clicks and results reach
 * this activity through helper listener and handler objects that are handed this instance.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.netease.jiu.R;
import com.netease.jiu.adapter.NoticeAdapter;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.NoticeBean;
import com.netease.jiu.data.NoticeFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 * 
 */
public class NoticeActivity extends BaseTitleSwipActivity {
	/** Log tag */
	@SuppressWarnings("unused")
	private String tag = "noticeActivity";
	/** 上下文引用 */
	Activity activity = null;

	/** 通知列表 */
	List<NoticeBean> notices;
	/** 通知列表视图 */
	private CustomListView noticeList;
	/** 通知列表适配器 */
	private NoticeAdapter adapter;
	/** 结果bean */
	NoticeFeed listFeed = null;
	/** 结果bean */
	AbstractFeed clearFeed = null;
	/** 结果bean */
	NoticeFeed detailFeed = null;
	@SuppressWarnings("unused")
	private String pendingId = null;

	/** handler */
	Handler handler = new NoticeHandler(this);

	/**
	 * 初始化视图
	 * 
	 */
	private void initViews() {
		showLeftButton();
		// The right button becomes the clear-all action; its click arrives in onClick as
		// right_btn2.
		showRightButton();
		setRightButtonText(R.string.notice_clear);
		setTitleResource(R.string.my_msg);
		noticeList = (CustomListView) findViewById(R.id.list);
		noticeList.setRefreshListener(new ListRefreshListener(this));
		// The loading dialog opened here is closed by showNotices on every path, error or success.
		showLoadingDialog();
		loadNotices();
	}

	/**
	 * 获取通知列表
	 * 
	 */
	final void loadNotices() {
		// The fetch runs off the UI thread; its outcome is picked up from listFeed by showNotices
		// rather than returned here.
		new LoadNoticesThread(this).start();
	}

	/**
	 * 查看通知
	 * 
	 */
	final void openNotice() {
		// Any of a null feed, a result other than 1, or an empty data list gives the same error
		// toast and opens nothing.
		if (detailFeed == null || (detailFeed.result != 1)
				|| Utils.isListEmpty(detailFeed.data)) {
			CommonUtils.showToastResource(activity, R.string.notice_get_error);
			return;
		}
		// Only the first notice of the detail feed is used; any further entries are ignored.
		NoticeBean notice = detailFeed.data.get(0);
		// refType 1 leads to a product page and refType 2 leads to a share page; any other value
		// does nothing and shows no message.
		if (notice.refType == 1) {
			String version = notice.base;
			ProductBean product = notice.product;
			if (product == null) {
				return;
			}
			// The product is handed over through the shared AppState field, not the intent; it is
			// set even when base is neither "A" nor "B" and no page is started.
			AppState.product = product;
			if ("A".equals(version)) {
				Intent intent = new Intent(activity, ProductDetailAActivity.class);
				intent.putExtra("scantype", 2);
				startActivity(intent);
			} else if ("B".equals(version)) {
				Intent intent = new Intent(activity, ProductDetailBActivity.class);
				intent.putExtra("scantype", 2);
				startActivity(intent);
			}
		} else if (notice.refType == 2) {
			ShareBean share = notice.share;
			// A notice of type 2 with no share attached is ignored without a toast.
			if (share != null) {
				AppState.shareInfo = share;

				Intent intent = new Intent(activity, ShareDetailActivity.class);
				intent.putExtra("scantype", 2);
				// The share goes both into AppState.shareInfo and, by id, into the intent.
				intent.putExtra("shareId", share.shareId);
				startActivity(intent);
			}
		}
	}

	/**
	 * 显示清空全部通知结果
	 * 
	 */
	final void onClearResult() {
		if (clearFeed == null) {
			CommonUtils.showToastResource(activity, R.string.do_error);
			return;
		}
		if (clearFeed.result == 1) {
			// On success the list is swapped for a new empty list and rebound, so the screen
			// empties without a reload.
			notices = new ArrayList<NoticeBean>();
			bindAdapter();
			CommonUtils.showToastResource(activity, R.string.do_success);
		} else {
			CommonUtils.showToastResource(activity, R.string.do_error);
		}
	}

	/**
	 * 显示清空全部通知确认框
	 * 
	 */
	private void showClearDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("").setIcon(android.R.drawable.ic_lock_lock)
				.setMessage(R.string.notice_clear_msg);
		dialog.setPositiveButton("确认", new ClearConfirmListener(this));
		dialog.setNegativeButton("取消", new ClearCancelListener(this));
		dialog.show();
	}

	/**
	 * 列表加载后显示结果
	 * 
	 */
	final void showNotices() {
		dismissLoadingDialog();
		// Load-more is turned off, so the whole list comes from one fetch, and the header is reset
		// before the result checks so every path leaves the list idle.
		noticeList.setLoadMoreEnabled(false);
		noticeList.setRefreshEnabled(true);
		noticeList.resetHeader();
		// On a null feed or null data the previous notices stay bound and only an error toast is
		// shown.
		if (listFeed == null || listFeed.data == null) {
			CommonUtils.showToastResource(activity, R.string.notice_get_error);
			return;
		}
		// A successful result with an empty list, and any result other than 1, both show the "no
		// messages" toast and keep the old list on screen.
		if (listFeed.result == 1 && !Utils.isListEmpty(listFeed.data)) {
			notices = listFeed.data;
		} else {// 列表为空
			CommonUtils.showToastResource(activity, R.string.my_msg_no);
			return;
		}
		bindAdapter();
	}

	/**
	 * 绑定列表适配器
	 * 
	 */
	private void bindAdapter() {
		// A new adapter is built on every bind instead of updating the old one, and the item click
		// listener is attached again with it.
		adapter = new NoticeAdapter(activity, notices);
		noticeList.applyAdapter(adapter);
		noticeList.setOnItemClickListener(new NoticeItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the clear button is handled here; every other id is left to the base class call
		// above.
		switch (v.getId()) {
		case R.id.right_btn2:
			showClearDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		// activity must be set before initViews, because the toasts and dialogs opened from there
		// use it as their context.
		activity = this;
		initViews();
	}

}
