package com.obdetix.sdk.api.loopj;

/**
 * loopj的RequestParams(另加按键取值)：即核心的com.obdetix.api.loopj.KSRequestParams
 */
public class KSRequestParams extends com.obdetix.api.loopj.KSRequestParams {
}
