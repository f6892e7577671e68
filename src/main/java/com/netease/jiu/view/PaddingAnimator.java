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
		host.listView.redrawView.invalidate();

		if (host.listView.paddedView.getPaddingTop() > 10) {
			host.listView.paddedView.setPadding(0, host.listView.paddedView
					.getPaddingTop() - 10, 0, 0);
		} else if (host.listView.paddedView.getPaddingTop() > 0
				&& host.listView.paddedView.getPaddingTop() <= 10) {
			host.listView.paddedView.setPadding(0, 0, 0, 0);
			if (host.listView.finishedCallback != null) {
				host.listView.finishedCallback.onFinished();
			}
		}
	}
}
