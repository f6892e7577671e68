/*
 * Posts a new PaddingAnimator built from this thread to the list every 10 ms while
 * listView.isLoading is true; clearing the flag ends the loop.
 */
package com.netease.jiu.view;

class FoundCustomListViewPaddingThread extends Thread {

	final FoundCustomListView listView;

	FoundCustomListViewPaddingThread(final FoundCustomListView fListView) {
		super();
		this.listView = fListView;
	}

	public void run() {
		while (listView.isLoading) {
			listView.post(new PaddingAnimator(this));

			try {
				sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
