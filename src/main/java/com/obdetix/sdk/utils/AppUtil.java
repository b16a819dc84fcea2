package com.obdetix.sdk.utils;

import com.obdetix.sdk.SdkApplication;

public class AppUtil {

	/** 应用数据目录剩余空间是否不少于minSpaceMB兆 */
	public static boolean isAppDataDirLeftSpaceEnough(long minSpaceMB) {
		long usable = SdkApplication.getContext().getFilesDir().getUsableSpace();
		return usable >= minSpaceMB * 1024 * 1024;
	}
}
