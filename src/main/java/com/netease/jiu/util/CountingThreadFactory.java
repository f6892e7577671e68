/*
 * Thread factory used by ThreadPoolManager that logs a running count each time it creates a
 * thread; threads otherwise get default settings.
 */
package com.netease.jiu.util;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class CountingThreadFactory implements ThreadFactory {
	AtomicInteger threadCount = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable r) {
		Log.i("new Thread", threadCount.incrementAndGet() + "");
		return new Thread(r);
	}

}
