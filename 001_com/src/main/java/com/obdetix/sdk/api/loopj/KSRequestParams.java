package com.obdetix.sdk.api.loopj;

import com.loopj.android.http.RequestParams;

/**
 * loopj的RequestParams，另加按键取值
 */
public class KSRequestParams extends RequestParams {

	public String getString(String key) {
		return urlParams.get(key);
	}
}
