/*
 * Reloads WhiteDrunkery's data each time the elastic scroll view reports a finished scroll.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.ElasticScrollListener;

class WhiteDrunkeryRefreshListener implements ElasticScrollListener {
	final WhiteDrunkery activity;

	WhiteDrunkeryRefreshListener(WhiteDrunkery activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished() {
		activity.loadData();
	}
}
