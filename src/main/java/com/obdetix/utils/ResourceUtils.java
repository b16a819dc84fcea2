package com.obdetix.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * 按名称查找数组资源
 */
public class ResourceUtils {
	public static int[] getIdArrayByName(Context ctx, String name, String type) {
		int id = ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
		if (id == 0) {
			return new int[0];
		}
		TypedArray arr = ctx.getResources().obtainTypedArray(id);
		int[] ids = new int[arr.length()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = arr.getResourceId(i, 0);
		}
		arr.recycle();
		return ids;
	}
}
