package com.netease.jiu.util;

/**
 * A runnable for the shared pool; submit hands it over once it is fully built. It can be silently
 * dropped when the pool is full.
 */
public abstract class PooledRunnable implements Runnable {
	public void submit() {
		ThreadPoolManager.getInstance().execute(this);
	}
}
