package com.obdetix.api.loopj;

/**
 * loopj android-async-http 1.4.8 的 AsyncHttpClient
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
	public AsyncHttpClient() {
		super();
	}
}
