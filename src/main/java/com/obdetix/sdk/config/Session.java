package com.obdetix.sdk.config;

public class Session {
	/**
	 * 是否为调试版
	 * 
	 * @Fields isDebug
	 */
	public static boolean isDebug = false;

	/**
	 * @return isDebug
	 */
	public static boolean isDebug() {
		// The field is public, so a direct write changes it without going through setDebug.
		return isDebug;
	}

	/**
	 * @param isDebug
	 *            要设置的 isDebug
	 */
	public static void setDebug(boolean isDebug) {
		Session.isDebug = isDebug;
	}
}
