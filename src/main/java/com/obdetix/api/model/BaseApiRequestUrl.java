/*
 * Builds full endpoint URLs from a host and a path. A static table maps each URL_ constant to a
 * path, and getURL prefixes that path with a host chosen by request kind and by Session.isDebug at
 * call time. The production hosts are read once, in the static block, from a JSON string kept in
 * the app meta-data.
 */
package com.obdetix.api.model;

import com.obdetix.KingSoftConfig;
import com.obdetix.log.KLog;
import com.obdetix.sdk.Session;
import com.obdetix.utils.AndroidUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络接口URL
 * 
 */
public class BaseApiRequestUrl {

	/**
	 * Keys into serverUrl; getURL appends serverUrl.get(key), so any key passed in needs an entry
	 * in the static block.
	 */
	public static final int URL_LOGIN = 0;
	public static final int URL_REGISTER = 1;
	public static final int URL_SEND_MSG = 2;
	public static final int URL_RESET_PASSWORD = 3;
	public static final int URL_BINDING_PASSPORT = 4;
	public static final int URL_BINDING_PHONE = 5;
	public static final int URL_HAS_BINDING_PHONE = 6;
	public static final int URL_REGIST_EREXP_PLAYER = 7;
	public static final int URL_IS_EXIST_PASSPORT = 8;
	public static final int URL_ORDER_ADDR = 9;
	public static final int URL_NOTIC_ADDR = 10;
	public static final int URL_ALIPAY_NOTIFY = 11;
	public static final int URL_GET_CONFIG = 12;
	public static final int URL_LOG_PORT = 13;
	public static final int URL_TOKEN_LOGIN = 14;
	public static final int URL_GET_CAPTCHA =15;
	public static final int URL_RES_UPDATE=16;
	public static final int URL_THIRD_LOGIN=17;//第三方登陆接口
	public static final int URL_GET_AD=18; // 广告查询接口
	public static final int URL_UPLOAD_GAME_INFO=19;//玩家上报游戏信息
	public static final int URL_SEND_VERIFY_EMAIL = 20; //发送邮箱验证
	public static final int URL_FORGET_PASSWORD = 21; //忘记密码功能
	
	/**
	 * Shares its path with URL_SEND_VERIFY_EMAIL, just as URL_REGIST_EREXP_PLAYER shares the login
	 * path.
	 */
	public static final int URL_SEND_EMAIL = 30;//发送绑定邮箱的验证码

	private static final String LOG_TEST_HOST = "http://203.0.113.10:10030";

	private static final String TEST_HOST = "http://203.0.113.10:18345";

	private static final String TAG = BaseApiRequestUrl.class.getSimpleName();
	private String product_host = null;

	/**
	 * Filled once in the static block and only read afterwards.
	 */
	private static HashMap<Integer, String> serverUrl = new HashMap<Integer, String>();
	private static final String META_URL = "com.obdetix.config.kssdk";
	private static final String XOYO_TEST_HOST = "http://10.20.71.103:18346";
	private static final String MCHARGE_TEST_HOST = "http://203.0.113.10:8097";
	/**
	 * Production hosts for general calls, statistics reports and payment callbacks. The three keys
	 * are read in this order, so a missing key leaves that host and the ones after it null.
	 */
	private static String sdkserver = null;
	private static String sdklog = null;
	private static String mcharge = null;

	static {
		serverUrl.put(URL_LOGIN, "/v3/login");
		serverUrl.put(URL_REGISTER, "/v3/register");
		serverUrl.put(URL_SEND_MSG, "/v3/sendSmsCaptcha");
		serverUrl.put(URL_RESET_PASSWORD, "/v3/changePassword");
		serverUrl.put(URL_BINDING_PASSPORT, "/v3/bindPassport");
		serverUrl.put(URL_BINDING_PHONE, "/v3/bindPhone");
		serverUrl.put(URL_HAS_BINDING_PHONE, "/v3/hasBindPhone");
		serverUrl.put(URL_REGIST_EREXP_PLAYER, "/v3/login");
		serverUrl.put(URL_IS_EXIST_PASSPORT, "/v3/passport");
		serverUrl.put(URL_ORDER_ADDR, "/v3/createOrder");
		serverUrl.put(URL_NOTIC_ADDR, "/v3/rechargeNotice");
		serverUrl.put(URL_ALIPAY_NOTIFY, "/mcharge2/callback/async/wap/alipayMinimalism.json");
		serverUrl.put(URL_GET_CONFIG, "/v3/config");
		serverUrl.put(URL_LOG_PORT, "/sdk/statistics/report");
		serverUrl.put(URL_TOKEN_LOGIN, "/v3/loginByToken");
		serverUrl.put(URL_GET_CAPTCHA, "/v3/captcha");
		serverUrl.put(URL_RES_UPDATE, "/v3/resLastUpdate");
		serverUrl.put(URL_THIRD_LOGIN, "/v3/thirdPartyLogin");
		serverUrl.put(URL_GET_AD, "/v3/getAd");
		serverUrl.put(URL_UPLOAD_GAME_INFO, "/sdk/jinshan/uploadGameInfo");
		serverUrl.put(URL_SEND_VERIFY_EMAIL, "/v3/sendEmailCaptcha");
		serverUrl.put(URL_FORGET_PASSWORD, "/v3/forgotPassword");

		serverUrl.put(URL_SEND_EMAIL, "/v3/sendEmailCaptcha");
		
		// A parse failure here is only printed, so the class still loads with whatever hosts were
		// read.
		String jsonStr = getProductHost();
		try {
			JSONObject jsOnObject = new JSONObject(jsonStr);
			sdkserver = jsOnObject.getString("sdkserver");
			sdklog = jsOnObject.getString("sdklog");
			mcharge = jsOnObject.getString("mcharge");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the raw JSON string stored under META_URL in the app meta-data, which is expected to
	 * hold the sdkserver, sdklog and mcharge keys.
	 */
	public static String getProductHost() {
		return AndroidUtil.getMetaData(META_URL);
	}

	/**
	 * Statistics reports and payment callbacks each have their own test and production hosts, and
	 * every other sign uses the general host; in debug mode that host also depends on the channel
	 * UI. Example: URL_LOG_PORT outside debug gives sdklog + "/sdk/statistics/report". A null sign
	 * throws when the switch unboxes it.
	 */
	public static String getURL(Integer sign) {
		String url = null;
		KLog.debug(TAG, "getURL", "the sign is " + sign);
		switch (sign) {
			case URL_LOG_PORT:
				if (Session.isDebug()) {
					url = LOG_TEST_HOST;
				} else {
					url = sdklog;
				}
				break;
			case URL_ALIPAY_NOTIFY:
				if (Session.isDebug()) {
					url = MCHARGE_TEST_HOST;
				} else {
					url = mcharge;
				}
				break;
		
			default:
				KLog.debug(TAG, "getURL", "the Session.isDebug() is " + Session.isDebug());
				if (Session.isDebug()) {
					if (KingSoftConfig.getChannelUI() == KingSoftConfig.CHANNEL_KINGSOFT) {
						url = TEST_HOST;
					} else {
						url = XOYO_TEST_HOST;
					}
					KLog.debug(TAG, "getURL", "the url is " + url);
				} else {
					url = sdkserver;
				}
				break;
				
		}

		KLog.debug(TAG, "getURL", "get url for sign " + sign);
		// String concatenation turns a null host or a sign with no table entry into the text
		// "null" instead of failing.
		url = url + serverUrl.get(sign);
		KLog.debug(TAG, "getURL", "at last, the url is " + url);

		return url;

	}

}
