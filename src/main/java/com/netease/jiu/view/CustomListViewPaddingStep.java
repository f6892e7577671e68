/*
 * Each run redraws the arrow and shrinks the header's top padding by 10. When 1–10 pixels remain,
 * it snaps the padding to 0 and then notifies refreshListener.
 */
package com.netease.jiu.view;

class CustomListViewPaddingStep implements Runnable {
	final CustomListViewPaddingThread thread;

	CustomListViewPaddingStep(final CustomListViewPaddingThread thread) {
		this.thread = thread;
	}

	public void run() {
		this.thread.listView.arrowView.invalidate();
		if (this.thread.listView.headerView.getPaddingTop() > 10) {
			this.thread.listView.headerView.setPadding(0,
					this.thread.listView.headerView.getPaddingTop() - 10, 0, 0);
		} else if (this.thread.listView.headerView.getPaddingTop() > 0
				&& this.thread.listView.headerView.getPaddingTop() <= 10) {
			// For example, padding goes 35 → 25 → 15 → 5 → 0. Padding at 0 or below is left alone,
			// so onComplete fires only on the run that reaches 0.
			this.thread.listView.headerView.setPadding(0, 0, 0, 0);
			if (this.thread.listView.refreshListener != null) {
				this.thread.listView.refreshListener.onComplete();
			}
		}

	}
}
