/*
 * Shows a paged feed of shares in a custom list view. Loader threads write the fetched HomeFeed
 * into the shared feed field and post a message to SquareHandler. The handler callbacks then read
 * feed on the handler's thread, update shares, lastShareId and hasMore, and show or hide the list
 * footer. Paging continues from lastShareId, the id of the last share in the most recent page. All
 * of this feed processing is skipped while AppState.province is non-empty.
 */
package com.netease.jiu.found;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.jiu.R;
import com.netease.jiu.adapter.ShareAdapter;
import com.netease.jiu.callback.ListCallback;
import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.ui.FoundFragmentActivity;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.Utils;
import com.netease.jiu.util.ValueCallback;
import com.netease.jiu.view.FoundCustomListView;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends Fragment implements ValueCallback {

	private final int TYPE_REFRESH = 0;
	private final int TYPE_FIRST_PAGE = 1;
	private final int TYPE_NEXT_PAGE = 2;

	private FoundCustomListView listView;
	/**
	 * The list the adapter is built on. onRefreshed and onNextPageLoaded change it in place so an
	 * existing adapter picks up the new rows on notifyDataSetChanged.
	 */
	private List<ShareBean> shares;
	ShareAdapter adapter;
	/**
	 * Written by a loader thread before it posts its message. The handler callbacks read it only
	 * after that message arrives.
	 */
	HomeFeed feed = null;
	/**
	 * Decides whether the load-more footer is shown after each result. It is true only after a
	 * page with at least one share.
	 */
	private boolean hasMore = false;
	/**
	 * Id of the last share in the last successful page, for example the third id of a three-share
	 * page. It is null until the first success.
	 */
	String lastShareId = null;

	FoundFragmentActivity activity = null;
	/**
	 * Set from outside and consumed by the next onResume, which then reloads from the first page.
	 */
	private boolean pendingReload = false;
	/**
	 * Must be set before onCreateView, because initView hands it to the list view only once.
	 */
	private ListCallback listener;

	/**
	 * Bound to the looper of the thread that constructs the fragment; SquareHandler dispatches its
	 * codes 0 to 3.
	 */
	Handler messageHandler;
	/**
	 * Receives 11 when a first-page load starts and 12 when the loader thread finishes, even if
	 * nothing was fetched.
	 */
	Handler parentHandler;

	public SquareFragment(FoundFragmentActivity activity, Handler handler) {
		super();
		// Created here so that loader threads started from initView already have a target.
		messageHandler = new SquareHandler(this);
		this.activity = activity;
		this.parentHandler = handler;
	}

	/**
	 * Wires the scroll, refresh and load-more listeners before the first load starts, so the
	 * result callbacks find a configured list view.
	 */
	private void initView(View v) {
		listView = (FoundCustomListView) v.findViewById(R.id.list);
		listView.setScrollListener(listener);
		listView.setRefreshListener(new RefreshListener(this));
		listView.setLoadMoreListener(new LoadMoreListener(this));
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loadFirstPage();
	}

	/*
	 * Topics of the feed are not shown in this view.
	 */
	private void showTopics(List<String> topics) {
	}

	/**
	 * Each call starts a new thread; overlapping calls can each write feed and post their own
	 * result message.
	 */
	final void loadFirstPage() {
		parentHandler.sendEmptyMessage(11);
		Thread t = new FirstPageLoader2(this);
		t.start();
	}

	final void loadNextPage() {
		Thread t = new NextPageLoader2(this);
		t.start();
	}

	/**
	 * Hides the footer first and shows it again only when a page of shares arrives. On a missing
	 * feed it removes the adapter, shows an error and leaves the footer hidden. On success it
	 * builds a new adapter over the page's own list.
	 */
	final void onFirstPageLoaded() {
		listView.onRefreshComplete();
		listView.setHasRefreshListener(true);
		listView.setHasFooter(false);
		if (TextUtils.isEmpty(AppState.province)) {
			if (feed == null || feed.data == null) {
				listView.setBaseAdapter(null);
				CommonUtils.showToastResource(activity, R.string.get_error);
				return;
			}
			if (feed.result == 1 && !Utils.isListEmpty(feed.data)
					&& !Utils.isListEmpty(feed.data.get(0).shares)) {
				lastShareId = feed.data.get(0).shares.get(
						feed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				List<String> topics = feed.data.get(0).topics;
				if (!Utils.isListEmpty(topics)) {
					showTopics(topics);
				}
				shares = feed.data.get(0).shares;
				if (!Utils.isListEmpty(shares)) {
					initAdapter();
				}
			} else {
				CommonUtils.showToastResource(activity, R.string.get_error);
				hasMore = false;
			}
		}
		listView.setHasFooter(hasMore);
	}

	/**
	 * Keeps the existing shares list object when it exists and swaps its contents, so the current
	 * adapter shows the new rows. A result other than 1, or an empty page, leaves the rows in
	 * place with no error toast and hides the footer.
	 */
	final void onRefreshed() {
		listView.onRefreshComplete();
		listView.setHasRefreshListener(true);
		if (TextUtils.isEmpty(AppState.province)) {
			if (feed == null || feed.data == null) {
				// The adapter keeps its list, so the rows shown do not change here.
				if (shares == null) {
					this.shares = new ArrayList<ShareBean>();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				CommonUtils.showToastResource(activity, R.string.get_error);
				return;
			}
			if (feed.result == 1 && !Utils.isListEmpty(feed.data)
					&& !Utils.isListEmpty(feed.data.get(0).shares)) {
				lastShareId = feed.data.get(0).shares.get(
						feed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				if (shares != null) {
					this.shares.clear();
					this.shares.addAll(feed.data.get(0).shares);
				} else {
					this.shares = feed.data.get(0).shares;
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					initAdapter();
				}
			} else {
				hasMore = false;
			}
		}
		listView.setHasFooter(hasMore);
	}

	/**
	 * Appends the page to shares and redraws. This assumes an earlier successful first load
	 * created both shares and adapter. An empty or failed page only hides the footer.
	 */
	final void onNextPageLoaded() {
		listView.resetFooter();
		listView.setHasRefreshListener(true);
		if (TextUtils.isEmpty(AppState.province)) {
			if (feed == null || feed.data == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			if (feed.result == 1 && !Utils.isListEmpty(feed.data)
					&& !Utils.isListEmpty(feed.data.get(0).shares)) {
				lastShareId = feed.data.get(0).shares.get(
						feed.data.get(0).shares.size() - 1).shareId;
				hasMore = true;
				this.shares.addAll(feed.data.get(0).shares);
				adapter.notifyDataSetChanged();
			} else {
				hasMore = false;
			}
		}
		listView.setHasFooter(hasMore);
	}

	/**
	 * Builds a fresh adapter each time and passes it messageHandler. A null shares list leaves the
	 * current adapter unchanged.
	 */
	private void initAdapter() {
		if (shares != null) {
			adapter = new ShareAdapter(activity, shares,
					this.messageHandler);
			listView.setBaseAdapter(adapter);
		}
	}

	/**
	 * Null until onCreateView has run.
	 */
	public FoundCustomListView getListView() {
		return listView;
	}

	public void setListener(ListCallback listener) {
		this.listener = listener;
	}

	public void setPendingReload(boolean pendingReload) {
		this.pendingReload = pendingReload;
	}

	/**
	 * The arguments are not read; it only shows a two-item dialog whose click listener takes no
	 * action.
	 */
	@Override
	public void accept(String... args) {
		String[] items = { getString(R.string.share_image_item1),
				getString(R.string.share_image_item2) };
		new AlertDialog.Builder(activity).setTitle("分享")
				.setItems(items, new ShareDialogClickListener(this)).create()
				.show();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating also starts the first load through initView.
		View view = inflater.inflate(R.layout.found_square_fragment, null);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pendingReload) {
			loadFirstPage();
			// Cleared after the load is started, so one request causes one reload.
			pendingReload = false;
		}
	}
}
