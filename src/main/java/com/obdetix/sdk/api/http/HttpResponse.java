package com.obdetix.sdk.api.http;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.api.loopj.KSRequestParams;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.utils.DialogUtil;
import com.obdetix.sdk.utils.PhoneUtil;

import org.apache.http.Header;

/**
 * 通行证SDK的网络请求：客户端、签名(Sign/reportSign)与RequestListener即核心的com.obdetix.api.http.HttpResponse；
 * 请求参数读的是SDK自己的KingSoftConfig(appId/appKey)
 */
public class HttpResponse extends com.obdetix.api.http.HttpResponse {
	public static void Get(Activity activity, String url, KSRequestParams requestParams, final RequestListener requestListener) {
		getCompletionParams(getPostfix(url), requestParams);
		getClient().get(url, requestParams, getTxtResponse(activity, requestListener));
	}

	/**
	 * 特殊处理SDK内部上报
	 */
	public static void reportPost(Activity activity, String url, KSRequestParams requestParams, final RequestListener requestListener) {
		requestParams.add("sign", reportSign(requestParams.toString(), KingSoftConfig.getAppKey()));
		KLog.debug(TAG, "reportPost", url + "?" + requestParams.toString());
		getClient().post(url, requestParams, getTxtResponse(activity, requestListener));
	}

	private static AsyncHttpResponseHandler getTxtResponse(final Activity activity, final RequestListener requestListener) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				if (activity != null)
					DialogUtil.hideLoading(activity);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody == null || responseBody.length <= 0) {
					requestListener.onFailure(-1);
				} else {
					requestListener.onSuccess(responseBody);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
				KLog.warn(TAG, "onFailure", "status " + statusCode + " " + e);
				requestListener.onFailure(statusCode);
			}
		};
	}

	private static KSRequestParams getCompletionParams(String postfix, KSRequestParams requestParams) {
		requestParams.add("appId", KingSoftConfig.getAppId());
		requestParams.add("version", KingSoftConfig.SDK_VERSION);
		requestParams.add("deviceId", PhoneUtil.getIMEI(SdkApplication.getContext()));
		requestParams.add("sign", Sign(postfix, requestParams.toString(), KingSoftConfig.getAppKey()));
		KLog.info(TAG, "getParams", postfix + "?" + requestParams.toString());
		return requestParams;
	}
}
