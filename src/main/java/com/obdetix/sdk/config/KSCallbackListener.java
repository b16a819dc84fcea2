package com.obdetix.sdk.config;

/**
 * 回调监听器
 * 
 * @param <T>
 */
public interface KSCallbackListener<T> {
	/**
	 * The caller gives meaning to type and result; initSDK passes 1 with "success" and 0 with
	 * "failure".
	 */
	public void callback(int type, T result);
}
