package com.obdetix.sdk.api.http;

import com.obdetix.sdk.config.Session;
import com.obdetix.sdk.log.KLog;
import com.obdetix.sdk.utils.AndroidUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通行证SDK的接口URL：路径与核心的com.obdetix.api.model.BaseApiRequestUrl相同，另有实名认证(40)；
 * 服务器地址来自manifest的meta-data "com.obdetix.config.kssdk"
 */
public class BaseApiRequestUrl {

	public static final int URL_LOGIN = 0;
	public static final int URL_REGISTER = 1;
	public static final int URL_SEND_MSG = 2;
	public static final int URL_RESET_PASSWORD = 3;
	public static final int URL_BINDING_PASSPORT = 4;
	public static final int URL_BINDING_PHONE = 5;
	public static final int URL_REGIST_EREXP_PLAYER = 7;
	public static final int URL_IS_EXIST_PASSPORT = 8;
	public static final int URL_ORDER_ADDR = 9;
	public static final int URL_NOTIC_ADDR = 10;
	public static final int URL_GET_CONFIG = 12;
	public static final int URL_LOG_PORT = 13;
	public static final int URL_TOKEN_LOGIN = 14;
	public static final int URL_FORGET_PASSWORD = 21;
	public static final int URL_SEND_EMAIL = 30;
	public static final int URL_VERIFY_ID_CARD = 40;

	private static final String TAG = BaseApiRequestUrl.class.getSimpleName();
	private static final String META_URL = "com.obdetix.config.kssdk";
	private static final String LOG_TEST_HOST = "http://203.0.113.10:10030";
	private static final String TEST_HOST = "http://203.0.113.10:18345";

	private static HashMap<Integer, String> serverUrl = new HashMap<Integer, String>();
	private static String sdkserver = null;
	private static String sdklog = null;

	static {
		serverUrl.put(URL_LOGIN, "/v3/login");
		serverUrl.put(URL_REGISTER, "/v3/register");
		serverUrl.put(URL_SEND_MSG, "/v3/sendSmsCaptcha");
		serverUrl.put(URL_RESET_PASSWORD, "/v3/changePassword");
		serverUrl.put(URL_BINDING_PASSPORT, "/v3/bindPassport");
		serverUrl.put(URL_BINDING_PHONE, "/v3/bindPhone");
		serverUrl.put(URL_REGIST_EREXP_PLAYER, "/v3/login");
		serverUrl.put(URL_IS_EXIST_PASSPORT, "/v3/passport");
		serverUrl.put(URL_ORDER_ADDR, "/v3/createOrder");
		serverUrl.put(URL_NOTIC_ADDR, "/v3/rechargeNotice");
		serverUrl.put(URL_GET_CONFIG, "/v3/config");
		serverUrl.put(URL_LOG_PORT, "/sdk/statistics/report");
		serverUrl.put(URL_TOKEN_LOGIN, "/v3/loginByToken");
		serverUrl.put(URL_FORGET_PASSWORD, "/v3/forgotPassword");
		serverUrl.put(URL_SEND_EMAIL, "/v3/sendEmailCaptcha");
		serverUrl.put(URL_VERIFY_ID_CARD, "/v3/verifyIdCard");
	}

	private static void readHosts() {
		if (sdkserver == null) {
			try {
				JSONObject hosts = new JSONObject(AndroidUtil.getMetaData(META_URL));
				sdkserver = hosts.getString("sdkserver");
				sdklog = hosts.getString("sdklog");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static String getURL(Integer sign) {
		readHosts();
		String url;
		if (sign == URL_LOG_PORT) {
			url = Session.isDebug() ? LOG_TEST_HOST : sdklog;
		} else {
			url = Session.isDebug() ? TEST_HOST : sdkserver;
		}
		url = url + serverUrl.get(sign);
		KLog.debug(TAG, "getURL", "url for " + sign + " is " + url);
		return url;
	}
}
