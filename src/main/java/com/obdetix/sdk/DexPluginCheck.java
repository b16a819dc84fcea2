package com.obdetix.sdk;

import com.obdetix.sdk.utils.SecurityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 插件文件校验：为目录中的插件文件记下MD5（同名 .md5 文件）
 */
public class DexPluginCheck {
	private static final String MD5_SUFFIX = ".md5";

	/** 为目录中以 suffix 结尾的文件写下MD5 */
	public static void writeFileMd5(String dirPath, String suffix) {
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (!file.isFile() || !file.getName().endsWith(suffix)) {
				continue;
			}
			String md5 = SecurityUtil.getFileMD5(file);
			if (md5 == null) {
				continue;
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file.getPath() + MD5_SUFFIX);
				out.write(md5.getBytes("UTF-8"));
			} catch (IOException e) {
				// 记录失败时下次重新释放
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}
	}

	/** 删除目录中记下的MD5 */
	public static void deleteFileMd5(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(MD5_SUFFIX)) {
				file.delete();
			}
		}
	}
}
