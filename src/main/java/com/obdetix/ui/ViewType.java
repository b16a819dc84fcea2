/*
 * Holds process-wide UI state in static fields with plain getters and setters, together with int
 * and string constants that name actions, animations and window types. Every field is static and
 * unsynchronized, so any caller reads the last value written by any other, and values last as long
 * as the loaded class. Setters store whatever they are given without range checks.
 */
package com.obdetix.ui;

public class ViewType {

	public static final String TAG = ViewType.class.getSimpleName();
	/**
	 * The three type fields start at 0, the same value as DEFAULT.
	 */
	private static int actionType = 0;
	private static int viewType = 0;
	private static int windowType = 0;

	/**
	 * Kept as an int rather than a boolean, so callers compare its value; it starts at 0.
	 */
	private static int isBind = 0; // 是否绑定账号
	private static boolean isAutoLogin = false; // 判断是否是能自动登录
	private static boolean isFirstOnLogin = false; // 判断是否是第一次登录
	private static boolean isOnSkip = false;
	private static int backPage = 0;

	public static boolean isFirstOnLogin() {
		return isFirstOnLogin;
	}

	public static void setFirstOnLogin(boolean isFirstOnLogin) {
		ViewType.isFirstOnLogin = isFirstOnLogin;
	}

	public static boolean isAutoLogin() {
		return isAutoLogin;
	}

	public static void setAutoLogin(boolean isAutoLogin) {
		ViewType.isAutoLogin = isAutoLogin;
	}

	/**
	 * Despite the is prefix, this returns the int stored by setBind, not a boolean.
	 */
	public static int isBind() {
		return isBind;
	}

	public static void setBind(int isBind) {
		ViewType.isBind = isBind;
	}

	public static int getBackPage() {
		return backPage;
	}

	public static void setBackPage(int backPage) {
		ViewType.backPage = backPage;
	}

	public static int getViewType() {
		return viewType;
	}

	public static void setViewType(int viewType) {
		ViewType.viewType = viewType;
	}

	public static int getActionType() {
		return actionType;
	}

	public static void setActionType(int actionType) {
		ViewType.actionType = actionType;
	}

	public static int getWindowType() {
		return windowType;
	}

	public static void setWindowType(int windowType) {
		ViewType.windowType = windowType;
	}

	public static boolean isOnSkip() {
		return isOnSkip;
	}

	public static void setOnSkip(boolean isOnSkip) {
		ViewType.isOnSkip = isOnSkip;
	}

	public static final int LOGING = 1;
	public static final int QUICK_LOGING_SUCCESS = 3;
	public static final String IS_OPENED_AD = "isOpenedAd";

	public static final int EMAIL_CAPTCHA = 4;
	/**
	 * Shares the value 4 with EMAIL_CAPTCHA, so the two cannot be told apart by value.
	 */
	public static final int PHONE_CAPTCHA = 4;

	public static final int DEFAULT = 0;

	/**
	 * LEFT_IN through CHOICE_BIND run consecutively from 1001 to 1005.
	 */
	public static final int LEFT_IN = 1001;

	public static final int RIGHT_IN = 1002;

	public static final int REGISTER_BING = 1003;

	public static final int MODIFY_BIND = 1004;

	public static final int CHOICE_BIND = 1005;

	public static final int WINWOD_TYPE_BINDING_PAY_TOAST = 0x6C;
	public static final int WINWOD_TYPE_BINDING_TOAST = 0x6B;

	/**
	 * These five binding window values form the consecutive range 0x3EE to 0x3F2, declared in a
	 * different order.
	 */
	public static final int WINDOW_TYPE_CHOICE_BINDING = 0x3EE;
	public static final int CHOICE_BIND_PAY = 0x3F0;
	public static final int WINDOW_TYPE_CHOICE_BINDING_PAY = 0x3F1;
	public static final int CHOICE_BINDING_TOAST = 0x3EF;
	public static final int CHOICE_BINDING_PAY_TOAST = 0x3F2;

	public static final int REGISTER_EMAIL = 0x7D1;

	/**
	 * None of the window type values is 0, so a windowType field still at its initial value
	 * matches none of them.
	 */
	public static final int WINDOW_TYPE_DEFAULT = 0x64;

	public static final int WINDOW_TYPE_LOGIN = 0x65;

	public static final int WINDOW_TYPE_REGISTER = 0x66;

	public static final int WINDOW_TYPE_FORGET_PASSWORD = 0x67;

	public static final int WINDOW_TYPE_PAY = 0x68;

	public static final int WINDOW_TYPE_PAY_RCARDPAY = 0x411;

	public static final int WINDOW_TYPE_BINDING = 0x69;

	public static final int WINDOW_TYPE_USER_INFO = 0x6A;

	public static final int WINDOW_TYPE_XOY_WELCOM = 0x12C;

	public static final int WINDOW_TYPE_XOY_USER_INFO = 0x12E;

	public static final int WINDOW_TYPE_XOY_LOGIN = 0x12D;

	public static final int WINDOW_TYPE_XOY_FORGETPWD = 0x130;

	public static final int WINDOW_TYPE_XOY_BINDING_ACCOUNT = 0x131;

	public static final int WINDOW_TYPE_XOY_TWITTER_LOGIN = 0x191;

	public static final int WINDOW_TYPE_XOY_GOOGLE_LOGIN = 0x192;

	public static final int WINDOW_TYPE_XOY_FACEBOOK_LOGIN = 0x193;

	public static final int WINDOW_TYPE_XOY_BINDING = 0x12F;

	public static final int WINDOW_TYPE_XOY_LOGIN_COMPLETE = 0x194;

	/**
	 * A string key, like IS_OPENED_AD, rather than a numeric type value.
	 */
	public static final String XOYO_PAGE_TYPE = "xoyoPageType";

}
