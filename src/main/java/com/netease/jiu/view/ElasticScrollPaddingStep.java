/*
 * Each run redraws the arrow and collapses the scroll view's header top padding by 10. The run
 * that takes the last 1–10 pixels to 0 also calls listener.onScrollFinished.
 */
package com.netease.jiu.view;

class ElasticScrollPaddingStep implements Runnable {
	final ElasticScrollPaddingThread thread;

	ElasticScrollPaddingStep(final ElasticScrollPaddingThread thread) {
		this.thread = thread;
	}

	public void run() {
		this.thread.scrollView.arrowView.invalidate();
		if (this.thread.scrollView.headerView.getPaddingTop() > 10) {
			this.thread.scrollView.headerView.setPadding(
					0,
					thread.scrollView.headerView.getPaddingTop() - 10, 0, 0);
		} else if (this.thread.scrollView.headerView.getPaddingTop() > 0
				&& this.thread.scrollView.headerView.getPaddingTop() <= 10) {
			// For example, 22 → 12 → 2 → 0. Padding at 0 or below is left alone.
			this.thread.scrollView.headerView.setPadding(0, 0, 0, 0);
			if (this.thread.scrollView.listener != null) {
				this.thread.scrollView.listener.onScrollFinished();
			}
		}

	}
}
