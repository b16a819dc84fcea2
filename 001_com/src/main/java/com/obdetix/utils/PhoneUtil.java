package com.obdetix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class PhoneUtil {

	/** 设备识别码：无读取权限时用ANDROID_ID */
	public static String getIMEI(Context ctx) {
		return AndroidUtil.getDeviceId(ctx);
	}

	public static String getMAC(Context ctx) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			// 无网卡信息
		}
		return "";
	}

	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr.isLoopbackAddress()) {
						continue;
					}
					String ip = addr.getHostAddress();
					boolean isIPv4 = ip.indexOf(':') < 0;
					if (useIPv4 == isIPv4) {
						return ip;
					}
				}
			}
		} catch (Exception e) {
			// 无网络
		}
		return "";
	}

	private static TelephonyManager tm(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getOperator(Context ctx) {
		TelephonyManager tm = tm(ctx);
		String op = tm == null ? null : tm.getSimOperatorName();
		return op == null ? "" : op;
	}

	public static String getMobileNum(Context ctx) {
		try {
			String num = tm(ctx).getLine1Number();
			return num == null ? "" : num;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** 中国大陆手机号 */
	public static boolean isPhoneNumberValid(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}
}
