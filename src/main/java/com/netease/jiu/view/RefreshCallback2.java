package com.netease.jiu.view;

/**
 * 回调接口。<br>
 * {@link #onComplete()} 在主线程调用。
 */
public interface RefreshCallback2 {
	/**
	 * Called on the main thread once the header padding reaches 0.
	 */
	public abstract void onComplete();
}
