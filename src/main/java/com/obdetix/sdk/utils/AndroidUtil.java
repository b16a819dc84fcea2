package com.obdetix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdetix.sdk.SdkApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class AndroidUtil {

	/**
	 * 打开界面，key不为空时带上一个字符串参数(由BaseActivity.getBundle读取)
	 */
	public static void intent(Activity activity, Class<?> cls, String key, String value) {
		Intent intent = new Intent(activity, cls);
		if (!TextUtils.isEmpty(key)) {
			intent.putExtra(key, value);
		}
		activity.startActivity(intent);
	}

	public static String getMetaData(String name) {
		Context context = SdkApplication.getContext();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void hideKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** 中国大陆手机号：1开头的11位数字 */
	public static boolean isPhoneNumberValid(String phone) {
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}

	/** 全部为汉字 */
	public static boolean isChinese(String name) {
		return name != null && Pattern.matches("^[\\u4e00-\\u9fa5]+$", name);
	}

	/** 18位身份证号：17位数字加校验位 */
	public static boolean isIdcard(String id) {
		if (id == null || !Pattern.matches("^\\d{17}[\\dXx]$", id)) {
			return false;
		}
		int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
