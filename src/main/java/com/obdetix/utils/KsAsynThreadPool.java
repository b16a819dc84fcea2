package com.obdetix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池；主线程延时任务由 sdk.utils.KsAsynThreadPool 提供
 */
public class KsAsynThreadPool extends com.obdetix.sdk.utils.KsAsynThreadPool {
	private static KsAsynThreadPool instance = null;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	public static synchronized KsAsynThreadPool getInstance() {
		if (instance == null) {
			instance = new KsAsynThreadPool();
		}
		return instance;
	}

	public void runThread(Runnable r) {
		pool.execute(r);
	}
}
