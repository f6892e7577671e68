/*
 * Refresh callback: onRefresh calls the owner's refreshData, and onLoadMore does nothing.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback;

class SaleListener implements RefreshCallback {
	final SaleActivity owner;

	SaleListener(SaleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.refreshData();
	}

	@Override
	public void onLoadMore() {
	}

}
