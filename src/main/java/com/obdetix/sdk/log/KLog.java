package com.obdetix.sdk.log;

/**
 * 通行证SDK使用的日志名，与核心共用同一个实现
 */
public class KLog extends com.obdetix.log.KLog {

	public static void warn(String className, String method, String msg, Throwable t) {
		warn(className, method, msg + " " + t);
	}
}
