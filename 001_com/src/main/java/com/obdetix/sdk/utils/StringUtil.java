package com.obdetix.sdk.utils;

/**
 * 字符串工具
 */
public class StringUtil {
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
