/*
 * Posts an ElasticScrollPaddingStep to the scroll view every 10 ms while scrollView.animating is
 * true; the loop stops once the flag is cleared.
 */
package com.netease.jiu.view;

class ElasticScrollPaddingThread extends Thread {

	final ElasticScrollView scrollView;

	ElasticScrollPaddingThread(final ElasticScrollView scroll) {
		super();
		this.scrollView = scroll;
	}

	public void run() {
		while (scrollView.animating) {
			scrollView.post(new ElasticScrollPaddingStep(this));

			try {
				sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
