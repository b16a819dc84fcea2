package com.obdetix.sdk.utils;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SecurityUtil {

	/** 文件内容的md5(十六进制)，读不到时为null */
	public static String getFileMD5(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			return DigestUtils.md5Hex(in);
		} catch (IOException e) {
			return null;
		} finally {
			StreamUtil.close(in);
		}
	}
}
