package com.obdetix.sdk.interf;

/**
 * Some SDK interface provides this listener as parameter
 */
public interface KSCallbackListener<T>{
	/**
	 * Kingsoft SDK invoke this method when executed interface called by develop.
	 * 
	 * @param statusCode callback status code
	 * @param data the callback data
	 */
    public void callback(int statusCode, T data);
}
