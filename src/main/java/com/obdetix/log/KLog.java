package com.obdetix.log;

import android.util.Log;

/**
 * SDK日志：每条日志带类名和方法名
 */
public class KLog {
	private static final String TAG = "KSSDK";

	private static String format(String className, String method, String msg) {
		return "[" + className + "." + method + "] " + msg;
	}

	public static void debug(String className, String method, String msg) {
		Log.d(TAG, format(className, method, msg));
	}

	public static void info(String className, String method, String msg) {
		Log.i(TAG, format(className, method, msg));
	}

	public static void warn(String className, String method, String msg) {
		Log.w(TAG, format(className, method, msg));
	}

	public static void warn(String className, String method, String msg, Throwable t) {
		Log.w(TAG, format(className, method, msg), t);
	}

	public static void error(String className, String method, String msg, Throwable t) {
		Log.e(TAG, format(className, method, msg), t);
	}
}
