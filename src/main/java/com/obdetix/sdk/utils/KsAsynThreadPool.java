package com.obdetix.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 延时任务：在主线程上定时执行
 */
public class KsAsynThreadPool {
	private static KsAsynThreadPool instance = null;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized KsAsynThreadPool getInstance() {
		if (instance == null) {
			instance = new KsAsynThreadPool();
		}
		return instance;
	}

	public void postDelay(Runnable runnable, long delayMillis) {
		handler.postDelayed(runnable, delayMillis);
	}

	public void removeHandlerRunnable(Runnable runnable) {
		handler.removeCallbacks(runnable);
	}
}
