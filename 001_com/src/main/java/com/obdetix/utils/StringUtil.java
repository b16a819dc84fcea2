package com.obdetix.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;


/**
 * 字符串校验
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 通行证账号：4-16位字母、数字或下划线，字母开头；不符合时提示并返回false */
	public static boolean isAccountRegular(Activity ctx, String account) {
		if (TextUtils.isEmpty(account)) {
			CommonMethod.runOnUiToast(ctx, CommonMethod.getString("ACCOUNT_EMPTY"), Toast.LENGTH_SHORT);
			return false;
		}
		if (!account.matches("^[a-zA-Z][a-zA-Z0-9_]{3,15}$")) {
			CommonMethod.runOnUiToast(ctx, CommonMethod.getString("ACCOUNT_REGISTER_FIELDS_ERROR"), Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/** 密码：6-16位可见字符；不符合时提示并返回false */
	public static boolean isPasswordRegular(Activity ctx, String password) {
		if (TextUtils.isEmpty(password)) {
			CommonMethod.runOnUiToast(ctx, CommonMethod.getString("PASS_EMPTY"), Toast.LENGTH_SHORT);
			return false;
		}
		if (!password.matches("^[\\x21-\\x7e]{6,16}$")) {
			CommonMethod.runOnUiToast(ctx, CommonMethod.getString("ACCOUNT_REGISTER_FIELDS_ERROR"), Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
}
