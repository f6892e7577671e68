/*
 * Runs Runnables on one process-wide pool reached through a lazily created singleton. The pool
 * keeps 4 core threads and grows to 128, and extra threads exit after 30 idle seconds. The
 * SynchronousQueue holds no tasks, so each execute needs a free or new thread; once 128 are busy,
 * DiscardPolicy drops the task without any error.
 */
package com.netease.jiu.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private static ThreadPoolManager instance = null;
	private static SynchronousQueue<Runnable> taskQueue = new SynchronousQueue<Runnable>();

	private static ThreadFactory threadFactory = new CountingThreadFactory();
	private static ExecutorService executor = new ThreadPoolExecutor(4, 128,
			30, TimeUnit.SECONDS, taskQueue, threadFactory,
			new ThreadPoolExecutor.DiscardPolicy());

	private ThreadPoolManager() {

	}

	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}

}
