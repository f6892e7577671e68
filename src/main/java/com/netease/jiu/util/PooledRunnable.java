package com.netease.jiu.util;

/**
 * Constructing a subclass submits it at once, so the runnable may start before the subclass
 * constructor finishes. It can also be silently dropped when the pool is full.
 */
public abstract class PooledRunnable implements Runnable {
	public PooledRunnable() {
		ThreadPoolManager.getInstance().execute(this);
	}
}
