package com.obdetix.sdk.api.http;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.api.loopj.KSRequestParams;
import com.obdetix.sdk.config.KingSoftConfig;
import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.utils.DialogUtil;
import com.obdetix.sdk.utils.PhoneUtil;

import org.apache.http.Header;
import org.apaches.commons.codec.digest.DigestUtils;

/**
 * 通行证SDK的网络请求：与核心的com.obdetix.api.http.HttpResponse同样的签名规则，
 * 读取的是SDK自己的KingSoftConfig(appId/appKey)
 */
public class HttpResponse {
	public static final String TAG = HttpResponse.class.getSimpleName();
	private static AsyncHttpClient syncHttpClient = null;
	private static AsyncHttpClient asyncHttpClient = null;

	private static AsyncHttpClient getClient() {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		if (syncHttpClient == null) {
			syncHttpClient = new SyncHttpClient();
		}
		return Looper.myLooper() == null ? syncHttpClient : asyncHttpClient;
	}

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

	/**
	 * 普通请求签名：BASE64( md5( "请求包体:请求接口名:应用签名") )
	 */
	public static String Sign(String postfix, String strSign, String appKey) {
		String postSign = strSign + ":" + postfix + ":" + appKey;
		String sign = Base64.encodeToString(DigestUtils.md5(postSign), Base64.DEFAULT).replace("\n", "");
		return sign.replace("\r", "");
	}

	/**
	 * 上报请求签名：Md5Hex("send data:应用签名")
	 */
	public static String reportSign(String strSign, String appKey) {
		return DigestUtils.md5Hex(strSign + ":" + appKey);
	}

	private static String getPostfix(String url) {
		String postfix = url.substring(url.lastIndexOf("/") + 1);
		if (postfix.indexOf("?") > -1) {
			postfix = postfix.substring(0, postfix.indexOf("?"));
		}
		return postfix;
	}

	private static KSRequestParams getCompletionParams(String postfix, KSRequestParams requestParams) {
		requestParams.add("appId", KingSoftConfig.getAppId());
		requestParams.add("version", KingSoftConfig.SDK_VERSION);
		requestParams.add("deviceId", PhoneUtil.getIMEI(SdkApplication.getContext()));
		requestParams.add("sign", Sign(postfix, requestParams.toString(), KingSoftConfig.getAppKey()));
		KLog.info(TAG, "getParams", postfix + "?" + requestParams.toString());
		return requestParams;
	}

	public static abstract class RequestListener extends RequestStreamListener {
		@Override
		public void onSuccess(byte[] result) {
			String resultStr = TextHttpResponseHandler.getResponseString(result, "UTF-8");
			KLog.info(TAG, "Result", resultStr);
			onSuccess(resultStr);
		}

		public abstract void onSuccess(String result);
	}

	public static abstract class RequestStreamListener {
		public abstract void onSuccess(byte[] result);

		/**
		 * 请求失败回调，-1表示返回为空，其余为HTTP返回码
		 */
		public abstract void onFailure(int errorCode);
	}
}
