package com.obdetix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;


/**
 * 设备信息（通用部分在 sdk.utils.PhoneUtil）
 */
public class PhoneUtil extends com.obdetix.sdk.utils.PhoneUtil {

	private static TelephonyManager tm(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getMobileNum(Context ctx) {
		try {
			String num = tm(ctx).getLine1Number();
			return num == null ? "" : num;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** 中国大陆手机号 */
	public static boolean isPhoneNumberValid(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}
}
