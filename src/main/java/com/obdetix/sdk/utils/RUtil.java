package com.obdetix.sdk.utils;

import android.content.Context;

/**
 * 按名字查找资源id(资源随宿主应用打包，不生成R引用)
 */
public class RUtil {

	private static int get(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return get(context, "layout", name);
	}

	public static int getId(Context context, String name) {
		return get(context, "id", name);
	}

	public static int getString(Context context, String name) {
		return get(context, "string", name);
	}

	public static int getStyle(Context context, String name) {
		return get(context, "style", name);
	}

	public static int getDrawable(Context context, String name) {
		return get(context, "drawable", name);
	}

	public static int getColor(Context context, String name) {
		return get(context, "color", name);
	}
}
