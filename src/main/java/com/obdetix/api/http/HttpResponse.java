/*
 * Wraps an HTTP client library for the SDK. The public Get and Post calls add app id, version,
 * device id and a signature to the request parameters, check connectivity, pick a client and hand
 * it a response handler. Each handler hides the loading dialog when a call finishes, turns an
 * empty body into onFailure(-1) and shows a toast on HTTP failure. The two client fields and the
 * SSL flag are static and shared by every caller. setSSL runs before each send so that the client
 * used matches the URL. Three helpers build MD5 signatures in different formats for normal, login
 * and report requests.
 */
package com.obdetix.api.http;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import com.obdetix.KingSoftConfig;
import com.obdetix.api.loopj.AsyncHttpClient;
import com.obdetix.api.loopj.AsyncHttpResponseHandler;
import com.obdetix.api.loopj.KSRequestParams;
import com.obdetix.api.loopj.SyncHttpClient;
import com.obdetix.api.loopj.TextHttpResponseHandler;
import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;
import com.obdetix.utils.AndroidUtil;
import com.obdetix.utils.CommonMethod;
import com.obdetix.utils.DialogUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

public class HttpResponse {
	public static final String TAG = HttpResponse.class.getSimpleName();
	/**
	 * getClient creates both clients lazily, and setNewClient replaces them together.
	 */
	public static AsyncHttpClient syncHttpClient = null;
	public static AsyncHttpClient asyncHttpClient = null;
	/**
	 * Set once an https URL has configured a client's socket factory; a later non-https URL then
	 * gets freshly built clients.
	 */
	private static boolean isSSLFlag = false;

	/**
	 * The test matches "https" anywhere in the string, not only in the scheme. If setting the
	 * factory throws, the exception is printed and the flag is still set.
	 */
	private static void setSSL(String url) {
		if (url.indexOf("https") > -1) {
			try {
				getClient().setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			isSSLFlag = true;
		} else {
			if (isSSLFlag) {
				setNewClient();
			}
		}
	}

	/**
	 * A thread with no Looper gets the sync client; a thread that has one, such as the main
	 * thread, gets the async client.
	 */
	protected static AsyncHttpClient getClient() {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		if (syncHttpClient == null) {
			syncHttpClient = new SyncHttpClient();
		}
		return Looper.myLooper() == null ? syncHttpClient : asyncHttpClient;
	}

	private static void setNewClient() {
		asyncHttpClient = new AsyncHttpClient();
		syncHttpClient = new SyncHttpClient();
	}

	public static void Get(Activity activity, String url,
			KSRequestParams requestParams,
			final RequestListener requestListener) {
		// The signature uses the last path segment of the URL as the interface name; see
		// getPostfix.
		Get(activity, url,
				getCompletionParams(getPostfix(url), requestParams),
				getTxtResponse(activity, requestListener));

	}

	public static void Get(Activity activity, String url,
			KSRequestParams requestParams,
			final RequestStreamListener requestListener) {
		Get(activity, url,
				getCompletionParams(getPostfix(url), requestParams),
				getAsyncResponse(activity, requestListener));

	}

	public static void Post(Activity activity, String url,
			KSRequestParams requestParams,
			final RequestListener requestListener) {
		Post(activity, url,
				getCompletionParams(getPostfix(url), requestParams),
				getTxtResponse(activity, requestListener));
	}

	/**
	 * 特殊处理SDK内部上报
	 */
	public static void reportPost(Activity activity, String url,
			KSRequestParams requestParams,
			final RequestListener requestListener) {
		// Unlike Get and Post, no appId, version or deviceId is added here. The sign is computed
		// with reportSign over the params exactly as passed in.
		requestParams.add("sign", reportSign(requestParams.toString(), KingSoftConfig.getAppKey()));
		KLog.debug(TAG, "Post", url + "?" + requestParams.toString());
		// Calls the private Post directly, which skips getCompletionParams so the params are not
		// signed a second time.
		Post(activity, url, requestParams,
				getTxtResponse(activity, requestListener));
	}

	private static void Get(Activity activity, String url,
			KSRequestParams requestParams,
			AsyncHttpResponseHandler httpResponse) {
		// When offline, the request is never sent and the listener gets no callback; only the
		// loading dialog is hidden and a toast is shown.
		if (!AndroidUtil.isNetworkConnected(activity)) {
			DialogUtil.hideLoading(activity);
			CommonMethod
					.runOnUiToast(activity, CommonMethod
							.getString("COM_KINGSOFT_DEVICE_NEEDNETWORKCONNECT_NETWORK_SURE"),
							Toast.LENGTH_SHORT);
		} else {
			// Must run before getClient so that an https URL gets a client with the SSL factory
			// set.
			setSSL(url);
			getClient().get(url, requestParams, httpResponse);
		}
	}

	private static void Post(Activity activity, String url,
			KSRequestParams requestParams,
			AsyncHttpResponseHandler httpResponse) {
		if (!AndroidUtil.isNetworkConnected(activity)) {
			DialogUtil.hideLoading(activity);
			CommonMethod
					.runOnUiToast(activity, CommonMethod
							.getString("COM_KINGSOFT_DEVICE_NEEDNETWORKCONNECT_NETWORK_SURE"),
							Toast.LENGTH_SHORT);
		} else {
			setSSL(url);
			getClient().post(url, requestParams, httpResponse);
		}
	}

	/**
	 * Used as the Content-Type of the JSON body post below.
	 */
	private final static String JSON_REQUEST_TYPE = "application/x-www-form-urlencoded";

	/**
	 * This overload does no connectivity check. Any exception while building or sending is
	 * printed, and the listener is not called.
	 */
	public static void Post(Activity activity, String url, JSONObject jsonObject,
			RequestListener requestListener) {
		setSSL(url);
		try {
			jsonObject.put("appId", KingSoftConfig.getAppId());
			jsonObject.put("cver", "3.0.7");
			// The sign covers the JSON text as it stands after appId and cver are put, so it must
			// be the last key added.
			jsonObject.put(
					"sign",
					Sign(getPostfix(url), jsonObject.toString(),
							KingSoftConfig.getAppKey()));
			KLog.debug(TAG, "Post", url + "?" + jsonObject.toString());
			StringEntity entity = new StringEntity(jsonObject.toString());
			getClient().post(activity, url, entity, JSON_REQUEST_TYPE, getTxtResponse(activity, requestListener));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static AsyncHttpResponseHandler getTxtResponse(final Activity activity,
			final RequestListener requestListener) {
		AsyncHttpResponseHandler txtResponse = new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				if (activity != null)
					DialogUtil.hideLoading(activity);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
				// A success with zero bytes counts as a failure with code -1, the code the
				// listener docs reserve for an empty response.
				if (responseBody.length <= 0) {
					requestListener.onFailure(-1);
				} else {
					requestListener.onSuccess(responseBody);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable e) {
				// The listener is told first, then the same fixed message is toasted whatever the
				// statusCode.
				requestListener.onFailure(statusCode);
				String httpname = CommonMethod
						.getString("COM_KINGSOFT_HTTP_RESPONSENAME_DEFAULT");
				String httpcode = CommonMethod
						.getString("COM_KINGSOFT_HTTP_RESPONSENAME_CODE0");

				CommonMethod.runOnUiToast(activity, httpname + httpcode,
						Toast.LENGTH_SHORT);
			}
		};
		return txtResponse;
	}

	/**
	 * 返回字节数组
	 */
	private static AsyncHttpResponseHandler getAsyncResponse(
			final Activity activity, final RequestStreamListener requestListener) {
		// Same flow as getTxtResponse, but the listener is a RequestStreamListener, so the raw
		// bytes reach it unchanged.
		AsyncHttpResponseHandler asyncResponse = new AsyncHttpResponseHandler() {
			@Override
			public void onFinish() {
				if (activity != null)
					DialogUtil.hideLoading(activity);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
				if (responseBody.length <= 0) {
					requestListener.onFailure(-1);
				} else {
					requestListener.onSuccess(responseBody);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable e) {
				requestListener.onFailure(statusCode);
				String httpname = CommonMethod
						.getString("COM_KINGSOFT_HTTP_RESPONSENAME_DEFAULT");
				String httpcode = CommonMethod
						.getString("COM_KINGSOFT_HTTP_RESPONSENAME_CODE0");

				CommonMethod.runOnUiToast(activity, httpname + httpcode,
						Toast.LENGTH_SHORT);
			}
		};
		return asyncResponse;
	}

	/**
	 * 普通请求签名：BASE64( md5( " 请求包体 : 请求接口名 :" + " request param 签名密钥付在结尾！ ") )；
	 * 
	 * @param postfix
	 *            请求接口名
	 * @param strSign
	 *            请求包包含带签名以外的所有参数
	 */
	public static String Sign(String postfix, String strSign, String appKey) {

		// 请求包体 : 请求接口名 : 应用签名
		String postSign = strSign + ":" + postfix + ":" + appKey;

		// For example, strSign "a=1", postfix "login" and appKey "k" give "a=1:login:k"; its
		// 16-byte MD5 encodes to 24 Base64 characters.
		byte[] signBytes = DigestUtils.md5(postSign);

		// Base64.DEFAULT inserts line breaks, so LF and CR are stripped to keep the value on one
		// line.
		String sign = Base64.encodeToString(signBytes, Base64.DEFAULT).replace(
				"\n", "");
		sign = sign.replace("\r", "");
		return sign;
	}

	/**
	 * 登录请求签名：Md5Hex(strSign + appid + appKey)；
	 **/
	public static String authTokenSign(String strSign, String appid,
			String appKey) {
		// The parts are joined with no separator, unlike in Sign and reportSign.
		String apkComCode = strSign + appid + appKey;
		String sign = DigestUtils.md5Hex(apkComCode);
		sign = sign.replace("\n", "");
		sign = sign.replace("\r", "");
		return sign;
	}

	/**
	 * 上报请求签名：Md5Hex( "send data : 应用签名");
	 **/
	public static String reportSign(String strSign, String appKey) {

		String postSign = strSign + ":" + appKey;

		return DigestUtils.md5Hex(postSign);
	}

	protected static String getPostfix(String url) {
		KLog.info(TAG, "getPostfix", "url :" + url);
		String postfix = url.substring(url.lastIndexOf("/") + 1, url.length());
		if (postfix.indexOf("?") > -1) {
			postfix = postfix.substring(0, postfix.indexOf("?"));
		}
		return postfix;
	}

	private static KSRequestParams getCompletionParams(String postfix,
			KSRequestParams requestParams) {
		// appId, version and deviceId are added before signing so the sign covers them, and sign
		// is added last. deviceId is the device id with the MAC address appended.
		requestParams.add("appId", KingSoftConfig.getAppId());
		requestParams.add("version", "3.0.7");
		requestParams.add(
				"deviceId",
				AndroidUtil.getDeviceId(Session.getCurrentContext())
						+ AndroidUtil.getMacAddress(Session.getCurrentContext()));
		requestParams.add("sign",
				Sign(postfix,
						requestParams.toString(),
						KingSoftConfig.getAppKey()));

		KLog.info(TAG, "getParams", postfix + "?" + requestParams.toString());
		return requestParams;
	}

	/**
	 * Reads only interfaces named eth0 or wlan0. Each IPv4 address found overwrites the previous
	 * one, so the last in enumeration order is returned, or null if none is found or enumeration
	 * throws.
	 */
	public static String getLocalIpAddress() {
		String localIPAddress = null;
		try {
			List<NetworkInterface> nis = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface ni : nis) {
				if (ni.getDisplayName().equals("eth0")) {
					List<InetAddress> iAddresss = Collections.list(ni
							.getInetAddresses());
					for (InetAddress iAddress : iAddresss) {
						if (iAddress instanceof Inet4Address) {
							localIPAddress = iAddress.getHostAddress();
						}
					}
				} else if (ni.getDisplayName().equals("wlan0")) {
					List<InetAddress> iAddresss = Collections.list(ni
							.getInetAddresses());
					for (InetAddress iAddress : iAddresss) {
						if (iAddress instanceof Inet4Address) {
							localIPAddress = iAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException se) {
			se.printStackTrace();
		}
		return localIPAddress;
	}

	/**
	 * Decodes the raw body as UTF-8, logs it and passes it to the string onSuccess, so subclasses
	 * implement only that method and onFailure.
	 */
	public static abstract class RequestListener extends RequestStreamListener {
		@Override
		public void onSuccess(byte[] result){
			String resultStr =  TextHttpResponseHandler.getResponseString(result, "UTF-8");
			KLog.info(TAG, "Result", resultStr);
			onSuccess(resultStr);
		}
		
		public abstract void onSuccess(String result);
	}
	
	/**
	 * Base callback type; the handler built by getAsyncResponse calls it directly with the body
	 * bytes.
	 */
	public static abstract class RequestStreamListener {
		public abstract void onSuccess(byte[] result);

		/**
		 * 请求失败回调Code为状态码，-1表示网络请求返回为空，部分表示SDK自识别错误码,或者HTTP请求的返回码
		 * @param errorCode 错误码
		 */
		public abstract void onFailure(int errorCode);
	}
}
