package com.netease.jiu.view;

/**
 * 页面滚动监听器
 */
public interface PageScrollListener {
	/**
	 * 页面开始滑动
	 */
	public void onPageScrollStarted(int from);
	
	/**
	 * 页面滚动完毕
	 */
	public void onPageScrollEnded(int to);
}
