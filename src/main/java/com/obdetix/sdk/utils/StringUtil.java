package com.obdetix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

public class StringUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isNullOrEmpty(s);
	}

	public static boolean isEmail(String s) {
		return s != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", s);
	}

	/**
	 * 账号不能为空，不合规时提示
	 */
	public static boolean isAccountRegular(Context context, String account) {
		if (TextUtils.isEmpty(account)) {
			toast(context, "ks_account_not_empty");
			return false;
		}
		return true;
	}

	/**
	 * 密码6到16位，只能是字母、数字和英文符号，不合规时提示
	 */
	public static boolean isPasswordRegular(Context context, String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			toast(context, "ks_pwd_not_empty");
			return false;
		}
		if (pwd.length() < 6) {
			toast(context, "ks_pwd_length_not_enough");
			return false;
		}
		if (pwd.length() > 16 || !Pattern.matches("^[\\x21-\\x7e]+$", pwd)) {
			toast(context, "ks_pass_regular");
			return false;
		}
		return true;
	}

	private static void toast(Context context, String name) {
		if (context instanceof Activity) {
			CommonMethod.runOnUiToast(context, CommonMethod.getString(context, name), Toast.LENGTH_SHORT);
		}
	}
}
