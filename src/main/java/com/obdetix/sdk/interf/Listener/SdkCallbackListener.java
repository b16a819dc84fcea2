/*
 * Callback contract that receives a status code plus a result of type S and returns a value of
 * type T.
 */
package com.obdetix.sdk.interf.Listener;

public interface SdkCallbackListener<T, S> {
	/**
	 * 
	 * <b>功能说明: 异步获取回调数据</b><br>
	 * */
	public T callback(int code, S result);
}
