/*
 * Calls the owner's loadData each time the LoadCallback reports that it is complete.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class SaleRefreshListener implements LoadCallback {
	final SaleActivity owner;

	SaleRefreshListener(SaleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		owner.loadData();
	}
}
