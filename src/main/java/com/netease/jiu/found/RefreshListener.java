/*
 * Connects the list view's refresh panel being dismissed to SquareFragment.loadFirstPage, which
 * reloads the feed from its first page.
 */
package com.netease.jiu.found;

import com.netease.jiu.view.OnPanelDismissed;

class RefreshListener implements OnPanelDismissed {

	final SquareFragment owner;

	RefreshListener(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDismissed() {
		owner.loadFirstPage();
	}

}
