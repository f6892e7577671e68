package com.netease.jiu.view;

/**
 * 回调接口。<br>
 * {@link #onScrollFinished()} 在主线程调用。
 */
public interface ElasticScrollListener {
	/**
	 * Invoked on the main thread when the header padding reaches 0.
	 */
	public abstract void onScrollFinished();
}
