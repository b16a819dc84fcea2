package com.fenredor.questionnaire.client.impl;

import android.content.Context;

/**
 * 按名字查找资源id(不依赖R类)。
 */
public class RUtil {
	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
