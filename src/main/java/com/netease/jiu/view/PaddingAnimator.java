/*
 * One step of collapsing a list header. Each run redraws the arrow view and lowers the head view's
 * top padding by 10 pixels. When the padding is 10 or less, it drops to zero and the list's
 * refresh listener, if set, is told.
 */
package com.netease.jiu.view;

/**
 * 处理视图上移过程
 */
class PaddingAnimator implements Runnable {
	final FoundCustomListViewPaddingThread host;
	
	PaddingAnimator(FoundCustomListViewPaddingThread host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.listView.arrowView.invalidate();

		// For example, a padding of 25 goes to 15, then 5, then 0, and the listener fires on the
		// third run.
		if (host.listView.headView.getPaddingTop() > 10) {
			host.listView.headView.setPadding(0, host.listView.headView
					.getPaddingTop() - 10, 0, 0);
		} else if (host.listView.headView.getPaddingTop() > 0
				&& host.listView.headView.getPaddingTop() <= 10) {
			host.listView.headView.setPadding(0, 0, 0, 0);
			if (host.listView.refreshListener != null) {
				host.listView.refreshListener.onDismissed();
			}
		}
	}
}
