package com.obdetix.sdk.utils;

/**
 * 与核心共用com.obdetix.utils.JSONObjectUtil
 */
public class JSONObjectUtil extends com.obdetix.utils.JSONObjectUtil {
}
