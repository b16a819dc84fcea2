package com.obdetix.utils;

/**
 * 字符串校验（通用部分在 sdk.utils.StringUtil）
 */
public class StringUtil extends com.obdetix.sdk.utils.StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
