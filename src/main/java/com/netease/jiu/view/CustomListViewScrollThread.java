/*
 * Animates the header padding from a background thread, posting one CustomListViewScrollStep every
 * 20 ms, with the final step landing exactly on target.
 */
package com.netease.jiu.view;

class CustomListViewScrollThread extends Thread {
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
	final CustomListView listView;

	CustomListViewScrollThread(final CustomListView listView, final String threadName,
			final int target, final int startPadding, final int step,
			final float stepSize) {
		super(threadName);
		this.listView = listView;
		// Arguments are stored by position: the third becomes steps, the fourth target and the
		// fifth startPadding.
		this.steps = target;
		this.target = startPadding;
		this.startPadding = step;
		this.stepSize = stepSize;
	}

	public void run() {
		for (int i = 0; i < this.steps; ++i) {
			int offset;
			if (i == this.steps - 1) {
				listView.arrowView.setLoading(false);
				offset = this.target;
			} else {
				// For example, startPadding 100, stepSize -30 and steps 4 post 100, 70, 40, then
				// target. If steps is 0 or less, nothing is posted.
				offset = (int) ((float) this.startPadding + this.stepSize
						* (float) i);
			}

			listView.post(new CustomListViewScrollStep(this, offset));

			try {
				sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
