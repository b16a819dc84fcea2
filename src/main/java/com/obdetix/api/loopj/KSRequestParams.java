package com.obdetix.api.loopj;

/**
 * loopj android-async-http 1.4.8 的 RequestParams，另可按键取值
 */
public class KSRequestParams extends com.loopj.android.http.RequestParams {
	public KSRequestParams() {
		super();
	}

	public String getString(String key) {
		return urlParams.get(key);
	}
}
