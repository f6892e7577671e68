/*
 * Background loop that posts a CustomListViewPaddingStep to the list every 10 ms while
 * listView.refreshing stays true; clearing the flag ends it.
 */
package com.netease.jiu.view;

class CustomListViewPaddingThread extends Thread {

	final CustomListView listView;

	CustomListViewPaddingThread(final CustomListView listView) {
		super();
		this.listView = listView;
	}

	public void run() {
		while (listView.refreshing) {
			listView.post(new CustomListViewPaddingStep(this));

			try {
				sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
