/*
 * Posted by ElasticScrollAnimator; when run, it applies its stored offset as the scroll view's
 * header padding.
 */
package com.netease.jiu.view;

class ElasticScrollStep implements Runnable {
	private final int offset;
	final ElasticScrollAnimator thread;

	ElasticScrollStep(final ElasticScrollAnimator thread,
			final int step) {
		this.thread = thread;
		this.offset = step;
	}

	public void run() {
		thread.scrollView.setHeaderPadding(this.offset);
	}
}
