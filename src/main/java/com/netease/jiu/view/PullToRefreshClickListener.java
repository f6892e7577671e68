/*
 * Clicking the header starts a refresh unless refreshState equals 4, showing the refreshing state
 * and then notifying; clicking the load-more text requests more items.
 */
package com.netease.jiu.view;

import android.view.View;

/**
 * 点击的listener
 */
class PullToRefreshClickListener implements View.OnClickListener {

	final PullToRefreshListView listView;

	PullToRefreshClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		//点击了刷新的View
		if (v == listView.headerView) {
			{
				//不处于刷新模式
				if (listView.refreshState != 4) {
					listView.showRefreshing();
					listView.notifyRefresh();
				}
			}
		} else if (v == listView.getMoreText) {
			listView.notifyLoadMore();
		}
	}
}
