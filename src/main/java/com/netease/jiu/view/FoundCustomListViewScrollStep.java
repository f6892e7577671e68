/*
 * Posted by FoundCustomListViewScrollThread, this step applies its one stored offset through the
 * list's setHeaderPadding.
 */
package com.netease.jiu.view;

class FoundCustomListViewScrollStep implements Runnable {
	private final int offset;
	final FoundCustomListViewScrollThread thread;

	FoundCustomListViewScrollStep(final FoundCustomListViewScrollThread thread,
			final int step) {
		this.thread = thread;
		this.offset = step;
	}

	public void run() {
		thread.listView.setHeaderPadding(offset);
	}
}
