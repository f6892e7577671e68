/*
 * Connects the list view's load-more animation ending to SquareFragment.loadNextPage, which starts
 * a NextPageLoader2 thread.
 */
package com.netease.jiu.found;

import com.netease.jiu.view.OnAnimationFinished;

class LoadMoreListener implements OnAnimationFinished {

	final SquareFragment owner;

	LoadMoreListener(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onFinished() {
		owner.loadNextPage();
	}

}
