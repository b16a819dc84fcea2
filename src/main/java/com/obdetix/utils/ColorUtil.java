/*
 * Turns a color string into an int color through Color.parseColor, returning a default (black
 * unless given) when the string is empty or fails to parse.
 */
package com.obdetix.utils;

import android.graphics.Color;

import com.obdetix.log.KLog;

public class ColorUtil {
	private static final String CLASS_NAME = ColorUtil.class.getSimpleName();

	/**
	 * 解析颜色字符串
	 *
	 * @param colorString
	 * @return
	 */
	public static int parseColor(String colorString) {
		return parseColor(colorString, Color.BLACK);
	}

	/**
	 * 解析颜色字符串，带默认颜色
	 *
	 * @param colorString
	 * @param defaultColor
	 * @return
	 */
	public static int parseColor(String colorString, int defaultColor) {
		// Kept when StringUtil.isNotEmpty rejects the string or parsing throws.
		int colorValue = defaultColor;
		if (StringUtil.isNotEmpty(colorString)) {
			try {
				colorValue = Color.parseColor(colorString);
			} catch (IllegalArgumentException e) {
				KLog.warn(CLASS_NAME, "parseColor", "无效的颜色值:" + colorString);
			}
		}
		return colorValue;
	}
}
