/*
 * Defines screen and binding-flow identifiers and keeps two process-wide static values: the
 * current view type and a bind state. Neither setter checks its argument against these constants,
 * so any int is accepted.
 */
package com.obdetix.sdk.module.dataresult;

public class ViewType {

	/**
	 * Starts at DEFAULT (0). setViewType overwrites it for the whole process, so the last caller
	 * wins.
	 */
	private static int viewType = 0;

	public final static int DEFAULT = 0;

	/**
	 * 身安中心-账号绑定数据传递
	 */
	public final static int SECURITY_CENTER_ACCOUNT_AUTHORITY = 110;

	/**
	 * 未登录游客登录注册引进绑定
	 */
	public final static int PASSPORT_BING = 1002;
	/**
	 * 未登录游客注册绑定引进绑定
	 */
	public final static int REGISTER_BING = 1003;
	/**
	 * 未登录游客修改绑定引进绑定
	 */
	public final static int MODIFY_BIND = 1004;
	/**
	 * 未登录游客选择绑定引进绑定
	 */
	public final static int CHOICE_BIND = 1005;
	/**
	 * 已登录游客选择绑定引进绑定
	 */
	public final static int WINDOW_TYPE_CHOICE_BINDING = 1006;
	/**
	 * 未登录游客选择绑定引进绑定提示
	 */
	public final static int CHOICE_BINDING_TOAST = 1007;
	/**
	 * 未登录游客选择绑定付费引进绑定
	 */
	public final static int CHOICE_BIND_PAY = 1008;
	/**
	 * 已登录游客选择绑定付费引进绑定
	 */
	public final static int WINDOW_TYPE_CHOICE_BINDING_PAY = 1009;
	/**
	 * 未登录游客选择绑定付费引进绑定提示
	 */
	public final static int CHOICE_BINDING_PAY_TOAST = 1010;
	/**
	 * 注册邮箱绑定
	 */
	public final static int REGISTER_EMAIL = 2001;
	/**
	 * 当前窗口类型
	 */
	public final static int WINDOW_TYPE_DEFAULT = 100;
	/**
	 * Window types use 100 to 108, while binding flows use 110, 1002 to 1010 and 2001, so the two
	 * groups never share a value.
	 */
	public final static int WINDOW_TYPE_LOGIN = 101;
	public final static int WINDOW_TYPE_REGISTER = 102;
	public final static int WINDOW_TYPE_FORGET_PASSWORD = 103;
	public final static int WINDOW_TYPE_PAY = 104;
	public final static int WINDOW_TYPE_BINDING = 105;
	public final static int WINDOW_TYPE_USER_INFO = 106;
	public final static int WINWOD_TYPE_BINDING_TOAST = 107;
	public final static int WINWOD_TYPE_BINDING_PAY_TOAST = 108;

	/**
	 * Holds an int with a default of 0, and isBind returns the raw value rather than a true/false
	 * result.
	 */
	private static int isBind = 0;

	public static int isBind() {
		return isBind;
	}

	public static void setBind(int bind) {
		isBind = bind;
	}

	public static int getViewType() {
		return viewType;
	}

	public static void setViewType(int viewType) {
		ViewType.viewType = viewType;
	}

	public final static String TAG = ViewType.class.getSimpleName();
}
