/*
 * Holds shared constants for error logging. These are numeric severity levels, separate codes for
 * server-side failures, category labels and fixed message texts, which are Chinese strings.
 */
package com.obdetix.sdk.utils;

/**
 * 错误常量
 * 
 */
public class ErrorLogConst {
    // 错误级别
    public static final int ERROR_LEVEL_FATAL = 1;
    /**
     * The three local levels use 1 to 3, and the server levels below use 61 to 63, so the two
     * groups never collide.
     */
    public static final int ERROR_LEVEL_ERR = 2;
    public static final int ERROR_LEVEL_WARNING = 3;

    // 服务端返回错误级别
    public static final int ERROR_LEVEL_SERVER_M9 = 61;
    /**
     * Distinguishes a server error by source, such as a JSON parsing failure or bad data, rather
     * than by how severe it is.
     */
    public static final int ERROR_LEVEL_SERVER_JSON = 62;
    public static final int ERROR_LEVEL_SERVER_DATA = 63;

    // 错误分类
    public static final String ERROR_CAT_UNKNOWN = "unknown";
    /**
     * Category values are plain strings, so they can be written straight into a log record. Two of
     * them contain spaces.
     */
    public static final String ERROR_CAT_RESOURCE = "resource";
    public static final String ERROR_CAT_CPAPI = "CP API";
    public static final String ERROR_CAT_INNERAPI = "INNER";
    public static final String ERROR_CAT_LOGSIZE_TOO_LARGE = "large log";
    public static final String ERROR_CAT_DOWNLOADFILE = "download";
    public static final String ERROR_CAT_JSON = "json";
    public static final String ERROR_CAT_NETWORK = "network";
    public static final String ERROR_CAT_IO = "io";
    public static final String ERROR_CAT_DB = "DB";

    /**
     * Message texts paired with the categories above, covering a missing method or empty result
     * and JSON parse, read and write failures.
     */
    public static final String ERROR_MSG_ACT_NO_RESULT_OR_NOT_FOUND = "方法不存在或执行无结果";
    public static final String ERROR_MSG_JSON_EXCEPTION = "json解析异常";
    public static final String ERROR_MSG_JSON_GET_EXCEPTION = "获取json数据异常";
    public static final String ERROR_MSG_JSON_PUT_EXCEPTION = "json存入数据异常";

}
