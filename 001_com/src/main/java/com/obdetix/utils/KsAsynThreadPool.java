package com.obdetix.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与主线程延时任务
 */
public class KsAsynThreadPool {
	private static KsAsynThreadPool instance = null;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized KsAsynThreadPool getInstance() {
		if (instance == null) {
			instance = new KsAsynThreadPool();
		}
		return instance;
	}

	public void runThread(Runnable r) {
		pool.execute(r);
	}

	public void postDelay(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	public void removeHandlerRunnable(Runnable r) {
		handler.removeCallbacks(r);
	}
}
