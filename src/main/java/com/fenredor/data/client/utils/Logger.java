/*
 * Thin wrapper around android.util.Log that keeps one tag, given at construction, and forwards
 * info, debug, warning and error messages under that tag.
 */
package com.fenredor.data.client.utils;

import android.util.Log;

public class Logger {

	private String tag = null;

	public Logger(String tag) {
		this.tag = tag;
	}

	public void i(String info) {
		Log.i(tag, info);
	}

	public void e(String errorInfo, Throwable t) {
		Log.e(tag, errorInfo, t);
	}

	public void e(String errorInfo) {
		Log.e(tag, errorInfo);
	}

	public void w(String info) {
		Log.w(tag, info);
	}

	public void w(String info, Throwable t) {
		Log.w(tag, info, t);
	}

	public void d(String info) {
		Log.d(tag, info);
	}
}
