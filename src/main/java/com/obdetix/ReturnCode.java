/*
 * Turns numeric result codes into display text. The public constants name each code. A static map
 * from code to text is built lazily on the first lookup, with each text fetched through
 * CommonMethod.getString by a key ending in that code's number. Both getCodeMsg overloads rebuild
 * the map when CommonMethod.getSDKLanguage no longer equals the language saved at the last build.
 * A code with no map entry gets a fallback string instead of null.
 */
package com.obdetix;

import android.text.TextUtils;

import com.obdetix.utils.CommonMethod;

import java.util.HashMap;

public class ReturnCode {
	/**
	 * FAILED is never put into codeMsg, so getCodeMsg(FAILED) falls through to the fallback text.
	 */
	public static final int FAILED = 0;
	public static final int SUCCESS = 1;
	/**
	 * Shares the value 1 with SUCCESS, so both constants are the same map key and getCodeMsg
	 * returns the SUCCESS text for either.
	 */
	public static final int PASSPORT_EXIST = 1;
	public static final int SYSTEM_BUSY = 2;
	public static final int APP_ID_NOT_EXIST = 10;
	public static final int IP_NOT_ON_WHITE_LIST = 11;
	public static final int ALEADY_BIND_PASSPORT = 20;
	public static final int EXPR_PLAYER_NOT_EXIST = 21;
	public static final int PASSPORT_HAS_PLAYER = 22;
	public static final int PASSPORT_GET_PHONE_FAIL = 23;
	public static final int EXPR_PLAYER_CREATE_FAIL = 24;
	public static final int EXPR_PLAYER_GET_INFO_FAIL = 25;
	public static final int UID_APPID_NOT_MATCH = 26;
	public static final int PASSPORT_NOT_LOGIN_THIS_APPID = 27;
	public static final int WRONG_NUMBER = 503;
	public static final int SMS_NOT_AVAILABLE = 600;
	public static final int CODE_EXPIRE = 601;
	public static final int CODE_WRONG = 602;
	public static final int CODE_CREATE_FAILED = 603;
	public static final int CODE_TOO_QUICK = 604;
	/**
	 * Sits among the 600 codes but has the value 715, and initValue maps it with the 715 string
	 * key.
	 */
	public static final int CAPTCHA_ERROR = 715;
	
	public static final int CONNECT_JINSHAN_FAILED = 700;
	public static final int PASSPORT_NOT_EXIST = 701;
	public static final int PASSPORT_PASSWORD_WRONG = 702;
	public static final int PASSPORT_INTERNAL_ERROR = 703;
	public static final int PASSPORT_PASSWORD_FORMAT = 704;
	public static final int PASSPORT_ALREADY_REGISTER = 705;
	public static final int PASSPORT_NAME_ERROR = 706;
	public static final int PASSPORT_RPC_ERROR = 707;
	public static final int PASSPORT_REG_SUCESS_BIND_FAIL = 708;
	public static final int PASSPORT_BIND_NULL = 709;
	public static final int PASSPORT_ALREADY_BIND = 710;
	public static final int PASSPORT_TOKEN_EXPIRE = 711;
	public static final int PASSPORT_ID_NUM_NULL = 712;
	public static final int PASSPORT_ID_NUM_CHECK_WRONG = 713;
	public static final int TOKEN_NOT_FOUND = 718;
	public static final int RESET_PWD_EMAIL_SEND_SUCCESS=719;
	public static final int RESET_PWD_EMAIL_SEND_FAIL=720;
	public static final int MOBILE_BINDED=722;
	
	public static final int RECHARGE_INVOKE_JINSHAN_FAIL = 800;
	public static final int RECHARGE_JINSHAN_ERROR = 801;
	public static final int RECHARGE_CONN_JINSHAN_ERROR = 802;
	public static final int RECHARGE_ORDER_NOT_EXIST = 803;
	public static final int RECHARGE_ORDER_NOT_MATCH = 804;
	public static final int RECHARGE_ORDER_FINISH = 805;
	public static final int RECHARGE_IS_EXP_PLAYER = 806;
	public static final int RECHARGE_QUERY_PASSPORT_ID_FAIL = 807;
	
	/* 手机充值卡 */
	public static final int RECHARGE_MOBILE_CARD_CHARGE_AMOUNT_ERROR = 808;
	public static final int RECHARGE_MOBILE_CARD_CHARGE_MONEY_ERROR = 809;
	public static final int RECHARGE_MOBILE_CARD_CHARGE_CARDNO_OR_PWD_ERROR = 810;
	public static final int RECHARGE_MOBILE_CARD_CHARGE_AREA_NOT_SUPPORT = 811;
	public static final int RECHARGE_MOBILE_CARD_CHARGE_MERCHANT_NOT_SUPPORT = 812;
	public static final int RECHARGE_MOBILE_CARD_CHARGE_ORDER_HAVE_FINISH = 813;
	/* 手机充值卡 */
	
	public static final int PASSPORT_BIND_UUID_DUPLICATE = 901;
	public static final int PASSPORT_NOT_BIND_UUID = 902;
	public static final int UUID_NOT_BIND_PASSPORT = 903;
	
	public static final int SIGN_ERROR = 1001;
	public static final int PARAM_ERROR = 1002;
	public static final int PARAM_FORMAT_ERROR = 1003;
	public static final int PARAM_NOT_COMPLETE_ERROR = 1004;
	
	/**
	 * Not in codeMsg, so getCodeMsg(NO_RESULT) yields the callback string followed by "-1".
	 */
	public static final int NO_RESULT = -1;
	

	
	/**
	 * Stays null until the first getCodeMsg call, and each initValue call swaps in a new map
	 * instead of editing the old one.
	 */
	private static HashMap<Integer, String> codeMsg = null;
	
	/**
	 * Starts empty so the language check has a non-null receiver. initValue overwrites it with the
	 * language in use when the map was filled.
	 */
	private static String nLanguage = "";
	
	/**
	 * Fills a fresh map by calling CommonMethod.getString once per mapped code, then records the
	 * current SDK language. Codes left out here, such as FAILED, PARAM_NOT_COMPLETE_ERROR and
	 * NO_RESULT, reach the fallback branch in getCodeMsg.
	 */
	private static void initValue() {
		codeMsg = new HashMap<Integer, String>();
		
		codeMsg.put(SUCCESS, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_1"));
    	codeMsg.put(SYSTEM_BUSY, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_2"));
    	codeMsg.put(APP_ID_NOT_EXIST, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_10"));
    	codeMsg.put(IP_NOT_ON_WHITE_LIST, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_11"));
    	codeMsg.put(ALEADY_BIND_PASSPORT, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_20"));
    	codeMsg.put(EXPR_PLAYER_NOT_EXIST, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_21"));
    	codeMsg.put(PASSPORT_HAS_PLAYER, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_22"));
    	codeMsg.put(PASSPORT_GET_PHONE_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_23"));
    	codeMsg.put(EXPR_PLAYER_CREATE_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_24"));
    	codeMsg.put(EXPR_PLAYER_GET_INFO_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_25"));
    	codeMsg.put(UID_APPID_NOT_MATCH, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_26"));
    	codeMsg.put(PASSPORT_NOT_LOGIN_THIS_APPID, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_27"));
    	codeMsg.put(WRONG_NUMBER, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_503"));
    	codeMsg.put(SMS_NOT_AVAILABLE, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_600"));
    	codeMsg.put(CODE_EXPIRE, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_601"));
    	codeMsg.put(CODE_WRONG, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_602"));
    	codeMsg.put(CODE_CREATE_FAILED, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_603"));
    	codeMsg.put(CODE_TOO_QUICK, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_604"));
    	codeMsg.put(CONNECT_JINSHAN_FAILED, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_700"));
    	codeMsg.put(PASSPORT_NOT_EXIST, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_701"));
    	codeMsg.put(PASSPORT_PASSWORD_WRONG, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_702"));
    	codeMsg.put(PASSPORT_INTERNAL_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_703"));
    	codeMsg.put(PASSPORT_PASSWORD_FORMAT, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_704"));
    	codeMsg.put(PASSPORT_ALREADY_REGISTER, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_705"));
    	codeMsg.put(PASSPORT_NAME_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_706"));
    	codeMsg.put(PASSPORT_RPC_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_707"));
    	codeMsg.put(PASSPORT_REG_SUCESS_BIND_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_708"));
    	codeMsg.put(PASSPORT_BIND_NULL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_709"));
    	codeMsg.put(PASSPORT_ALREADY_BIND, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_710"));
    	codeMsg.put(PASSPORT_TOKEN_EXPIRE, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_711"));
    	codeMsg.put(PASSPORT_ID_NUM_NULL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_712"));
    	codeMsg.put(PASSPORT_ID_NUM_CHECK_WRONG, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_713"));
    	codeMsg.put(CAPTCHA_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_715"));
    	codeMsg.put(TOKEN_NOT_FOUND, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_718"));
    	codeMsg.put(RESET_PWD_EMAIL_SEND_SUCCESS,CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_719"));
    	codeMsg.put(RESET_PWD_EMAIL_SEND_FAIL,CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_720"));
    	codeMsg.put(MOBILE_BINDED,CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_722"));
    	codeMsg.put(RECHARGE_INVOKE_JINSHAN_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_800"));
    	codeMsg.put(RECHARGE_JINSHAN_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_801"));
    	codeMsg.put(RECHARGE_CONN_JINSHAN_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_802"));
    	codeMsg.put(RECHARGE_ORDER_NOT_EXIST, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_803"));
    	codeMsg.put(RECHARGE_ORDER_NOT_MATCH, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_804"));
    	codeMsg.put(RECHARGE_ORDER_FINISH, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_805"));
    	codeMsg.put(RECHARGE_IS_EXP_PLAYER, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_806"));
    	codeMsg.put(RECHARGE_QUERY_PASSPORT_ID_FAIL, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_807"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_AMOUNT_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_808"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_MONEY_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_809"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_CARDNO_OR_PWD_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_810"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_AREA_NOT_SUPPORT, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_811"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_MERCHANT_NOT_SUPPORT, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_812"));
    	codeMsg.put(RECHARGE_MOBILE_CARD_CHARGE_ORDER_HAVE_FINISH, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_813"));
    	codeMsg.put(PASSPORT_BIND_UUID_DUPLICATE, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_901"));
    	codeMsg.put(PASSPORT_NOT_BIND_UUID, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_902"));
    	codeMsg.put(UUID_NOT_BIND_PASSPORT, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_903"));
    	codeMsg.put(SIGN_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_1001"));
    	codeMsg.put(PARAM_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_1002"));
    	// Fetches the 1002 key, so PARAM_ERROR and PARAM_FORMAT_ERROR return the same text.
    	codeMsg.put(PARAM_FORMAT_ERROR, CommonMethod.getString("COM_KINGSOFT_HTTP_RETURN_CODE_1002"));
    	
    	// Read after every put, so the saved language matches the strings now held in codeMsg.
    	nLanguage = CommonMethod.getSDKLanguage();

	}
	
	/**
	 * Looks up the text for retcode alone, with no caller-supplied message. The map is built on
	 * demand and rebuilt if the language has changed. A code missing from the map gets generic
	 * text with the number appended.
	 */
	public static String getCodeMsg(int retcode) {
		// The null check must come first, because the language check right after it assumes
		// initValue has run at least once.
		if (codeMsg == null) {
			initValue();
		}
		
		// Rebuilds the whole map when the SDK language differs from the one saved by the last
		// initValue. A language switch between calls therefore shows up on the next lookup.
		if (!nLanguage.equals(CommonMethod.getSDKLanguage())) {
			initValue(); 
		}
		
		// A mapped code returns its stored text. Otherwise the text under the
		// COM_KINGSOFT_HTTP_CALLBACK key is joined with the decimal code, e.g. 9999 gives that
		// text followed by "9999". The empty string does not change the result.
		return codeMsg.containsKey(retcode) ? codeMsg.get(retcode) : (CommonMethod.getString("COM_KINGSOFT_HTTP_CALLBACK") + "" + retcode);
	}
	
	/**
	 * Same lookup as the one-argument form, but the caller's msg is used for codes that have no
	 * entry in the map. A mapped code always wins over msg.
	 */
	public static String getCodeMsg(int retcode, String msg) {
		if (codeMsg == null) {
			initValue();
		}
		
		// Same language check as the one-argument overload, with the same need to run after the
		// null check.
		if (!nLanguage.equals(CommonMethod.getSDKLanguage())) {
			initValue(); 
		}
		
		// Three cases: a mapped code returns its stored text; an unmapped code with a non-empty
		// msg returns msg; an unmapped code with null or empty msg gets the callback text plus the
		// code. For example, code 1004 with msg "x" returns "x", while 1004 with null returns the
		// callback text followed by "1004".
		return codeMsg.containsKey(retcode) ? codeMsg.get(retcode) : (TextUtils.isEmpty(msg) ? (CommonMethod.getString("COM_KINGSOFT_HTTP_CALLBACK") + "" + retcode) : msg);
	}
}
