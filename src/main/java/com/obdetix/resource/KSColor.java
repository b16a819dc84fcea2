/*
 * Holds the SDK's color hex strings and maps the configured UI type to a parsed color int.
 */
package com.obdetix.resource;

import android.graphics.Color;

import com.obdetix.KingSoftConfig;

public class KSColor {
	// Do not change these color.
	public static String DIALOG_TRANSPARENT_BLACK = "#99000000";
	
	
	public static String UI_TYPE_BASIC_WHITE = "#F3F4F6";
	public static String UI_TYPE_BASIC_BLACK = "#31313c";
	public static String UI_TYPE_BASIC_RED = "#f75b49";
	public static String UI_TYPE_BASIC_BLUE = "#058794";
	
	
	/**
	 * UI types 2, 3 and 4 give black, blue and red. 1 and any other value fall back to white, so
	 * type 0 yields #F3F4F6.
	 */
	public static int getBasicColor() {
		switch (KingSoftConfig.getUIType()) {
		case 2:
			return Color.parseColor(UI_TYPE_BASIC_BLACK);
		case 3:
			return Color.parseColor(UI_TYPE_BASIC_BLUE);
		case 4:
			return Color.parseColor(UI_TYPE_BASIC_RED);
		case 1:
			return Color.parseColor(UI_TYPE_BASIC_WHITE);
		default:
			return Color.parseColor(UI_TYPE_BASIC_WHITE);
		}
	}
	
}
