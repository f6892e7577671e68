/*
 * Background thread that animates ElasticScrollView's header padding by posting an
 * ElasticScrollStep every 20 ms. The last step posts target exactly and switches the arrow's
 * loading state off.
 */
package com.netease.jiu.view;

class ElasticScrollAnimator extends Thread {
	/**
	 * 要滚动到的目标位置
	 */
	private final int target;
	/**
	 * headerView当前位置
	 */
	private final int startPadding;
	/**
	 * 一共滚动的步数
	 */
	private final int steps;
	/**
	 * 每一步要滚动的距离
	 */
	private final float stepSize;
	final ElasticScrollView scrollView;

	ElasticScrollAnimator(final ElasticScrollView scroll, final String threadName,
			final int steps, final int target, final int startPadding, final float stepSize) {
		super(threadName);
		this.scrollView = scroll;
		this.steps = steps;
		this.target = target;
		this.startPadding = startPadding;
		this.stepSize = stepSize;
	}

	public void run() {
		for (int i = 0; i < steps; ++i) {
			int offset;
			if (i == steps - 1) {
				offset = target;
				scrollView.arrowView.setLoading(false);
			} else {
				// Offsets are startPadding + stepSize·i truncated to int, so i = 0 reposts the
				// start. For example, 0, 12.5 and 3 steps give 0, 12, then target.
				offset = (int) ((float) startPadding + stepSize
						* (float) i);
			}

			scrollView.post(new ElasticScrollStep(this, offset));

			try {
				sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
