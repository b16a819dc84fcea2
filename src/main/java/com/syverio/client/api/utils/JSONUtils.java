package com.syverio.client.api.utils;

import org.json.JSONObject;

public class JSONUtils {
    /**
     * 取字符串字段, 没有该字段时返回null
     */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * 取整数字段, 没有该字段或不是数字时返回0
     */
    public static int getInt(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }
}
