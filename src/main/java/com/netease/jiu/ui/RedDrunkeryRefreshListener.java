/*
 * Each time the elastic scroll view reports that scrolling has finished, the owner reloads its
 * data through loadData.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.ElasticScrollListener;

class RedDrunkeryRefreshListener implements ElasticScrollListener {
	final RedDrunkery owner;

	RedDrunkeryRefreshListener(RedDrunkery owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollFinished() {
		owner.loadData();
	}
}
