package com.obdetix.sdk.utils;

import com.obdetix.sdk.Session;

/**
 * 应用信息
 */
public class AppUtil {
	/** 应用数据目录剩余空间是否不少于 sizeMb 兆 */
	public static boolean isAppDataDirLeftSpaceEnough(int sizeMb) {
		return Session.getCurrentContext().getFilesDir().getUsableSpace() >= (long) sizeMb * 1024 * 1024;
	}
}
