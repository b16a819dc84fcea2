package com.obdetix.sdk;

/**
 * Success is 0; every failure code is negative.
 */
public class KSGameSDKStatusCode {
	/**
	 * success
	 */
	public static final int SUCCESS = 0;

	/**
	 * fail
	 */
	public static final int FAIL = -2;

	/**
	 * sdk is not initialized
	 */
	public static final int NO_INIT = -10;

	/**
	 * has not login or session is expire
	 */
	public static final int NO_LOGIN = -11;

	/**
	 * network is disconnected
	 */
	public static final int NO_NETWORK = -12;
	
	
	/**
	 * SDK 初始化失败
	 */
	public static final int INIT_FAIL = -100;
	
	/**
	 * 登录失败（已废弃）
	 */
	@Deprecated
	public static final int LOGIN_FAIL = -200;
}
