/*
 * Step that applies one offset, captured at construction, to the list's header padding through
 * setHeaderPadding when the posted runnable runs.
 */
package com.netease.jiu.view;

class CustomListViewScrollStep implements Runnable {
	private final int offset;
	final CustomListViewScrollThread thread;

	CustomListViewScrollStep(final CustomListViewScrollThread thread,
			final int offset) {
		this.thread = thread;
		this.offset = offset;
	}

	public void run() {
		this.thread.listView.setHeaderPadding(this.offset);
	}
}
