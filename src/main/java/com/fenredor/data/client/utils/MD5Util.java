package com.fenredor.data.client.utils;

import java.security.MessageDigest;

public class MD5Util {
	/**
	 * 字符串(UTF-8)的md5，十六进制。
	 */
	public static String md5(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
