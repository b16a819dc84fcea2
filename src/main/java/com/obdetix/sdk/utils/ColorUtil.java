/*
 * Parses color strings into ARGB ints, returning a fallback color for empty or unparsable input.
 */
package com.obdetix.sdk.utils;

import android.graphics.Color;

import com.obdetix.sdk.log.KLog;

/**
 * 颜色解析工具类
 */
public class ColorUtil
{
	private static final String CLASS_NAME = ColorUtil.class.getSimpleName();
	
	/**
	 * 从十六进制的字符串解析颜色值，默认值为黑色。
	 * @param colorString 
	 * @return 颜色值
	 */
	public static int parseColor(String colorString)
	{
		return parseColor(colorString, Color.BLACK);
	}
	
	/**
	 * 从十六进制的字符串解析颜色值。
	 * @param colorString
	 * @param defaultColor 
	 * @return 颜色值
	 */
	public static int parseColor(String colorString, int defaultColor)
	{
		int colorValue = defaultColor;
		// Input that StringUtil.isNotEmpty rejects returns the default at once, with no parsing
		// and no log entry.
		if (!StringUtil.isNotEmpty(colorString))
		{
			return defaultColor;
		}
		
		try
		{
			// Color.parseColor turns "#FF0000" into 0xFFFF0000; a string it rejects is logged, and
			// colorValue keeps the default.
			colorValue = Color.parseColor(colorString);
		}
		catch (IllegalArgumentException e)               
        {   
           KLog.warn(CLASS_NAME, "parseColor", "无效的颜色值:" + colorString);
        }
		
		return colorValue;
	}
}
