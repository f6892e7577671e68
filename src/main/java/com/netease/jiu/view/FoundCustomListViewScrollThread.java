/*
 * Steps the FoundCustomListView header padding from a background thread, posting a
 * FoundCustomListViewScrollStep every 20 ms and finishing exactly on target.
 */
package com.netease.jiu.view;

class FoundCustomListViewScrollThread extends Thread {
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
	final FoundCustomListView listView;

	FoundCustomListViewScrollThread(final FoundCustomListView fListView, final String threadName,
			final int target, final int startPadding, final int step,
			final float stepSize) {
		super(threadName);
		this.listView = fListView;
		// Arguments are stored by position: the third becomes steps, the fourth target and the
		// fifth startPadding.
		this.steps = target;
		this.target = startPadding;
		this.startPadding = step;
		this.stepSize = stepSize;
	}

	public void run() {
		for (int i = 0; i < steps; ++i) {
			int offset;
			if (i == steps - 1) {
				// The arrow stops loading just before the final offset is posted. If steps is 0 or
				// less, nothing is posted and the arrow is left untouched.
				listView.arrowView.setLoading(false);
				offset = target;
			} else {
				offset = (int) ((float) startPadding + stepSize
						* (float) i);
			}

			listView.post(new FoundCustomListViewScrollStep(this, offset));

			try {
				sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
