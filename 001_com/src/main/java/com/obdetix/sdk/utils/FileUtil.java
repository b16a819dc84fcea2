package com.obdetix.sdk.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {
	/** 删除文件或整个目录 */
	public static boolean delete(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		return !file.exists() || file.delete();
	}
}
