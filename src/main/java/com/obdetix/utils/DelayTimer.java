/*
 * Runs one shared countdown in whole seconds. start sets the count and posts DelayRunnable on a
 * new Handler, which lowers the count once a second until it reaches zero. getDelay reads the
 * seconds left, and cancel zeroes the count and removes the pending callback. A separate lazily
 * made map holds string extras for the timer's users. All state is static, so starting again
 * replaces the running countdown's count.
 */
package com.obdetix.utils;

import android.os.Handler;

import java.util.HashMap;

public class DelayTimer {

	// 剩余秒数
	private static int DelayTimes = 0;
	private static Handler DelayHandler;
	private static HashMap<String, String> extra = null;// 延时器附加参数

	/**
	 * 设置扩展参数
	 *
	 * @param key
	 * @param data
	 */
	public static void setExtra(String key, String data) {
		if (extra == null) {
			extra = new HashMap<String, String>();
		}
		extra.put(key, data);
	}

	/**
	 * 获取扩展参数
	 *
	 * @param key
	 * @return
	 */
	public static String getExtra(String key) {
		if (extra == null) {
			extra = new HashMap<String, String>();
		}
		if (extra.containsKey(key)) {
			return extra.get(key);
		}
		// A key that was never set returns "" rather than null.
		return "";
	}

	public static void clearExtra() {
		if (extra == null) {
			extra = new HashMap<String, String>();
		}
		extra.clear();

	}

	/**
	 * 设置剩余秒数
	 *
	 */
	public static void setDelay(int sec) {
		DelayTimes = sec;
	}

	/**
	 * 获取剩余秒数
	 *
	 */
	public static int getDelay() {
		return DelayTimes;
	}

	/**
	 *
	 * 开始倒计时
	 */
	public static void start(int sec) {
		DelayTimes = sec;
		// The Handler is bound to the calling thread's looper, so start has to be called on a
		// thread that has one.
		DelayHandler = new Handler();
		DelayHandler.post(DelayRunnable);
	}

	/**
	 *
	 * 停止倒计时
	 */
	public static void cancel() {
		setDelay(0);
		if (DelayHandler != null) {
			DelayHandler.removeCallbacks(DelayRunnable);
		}
	}

	// 每秒递减一次，直到归零
	static Runnable DelayRunnable = new Runnable() {
		public void run() {
			int delay = getDelay();
			// For example, start(3) counts 3, 2, 1, 0 about a second apart and then stops
			// reposting.
			if (delay > 0) {
				delay--;
				setDelay(delay);
				DelayHandler.postDelayed(DelayRunnable, 1000);
			} else {
				setDelay(0);
			}
		}
	};

}
