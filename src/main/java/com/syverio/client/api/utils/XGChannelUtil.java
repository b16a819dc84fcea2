package com.syverio.client.api.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道id, 来自 sdk_config.properties:
 * XgChannelIds(打入包内的全部渠道, 逗号分隔), XgLoginChannelId(登录渠道, 缺省为第一个),
 * XgPayChannelIds(支付渠道, 逗号分隔, 缺省为全部); 空值同缺省
 */
public class XGChannelUtil {
    private static List<String> split(String ids) {
        List<String> list = new ArrayList<String>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.trim().length() > 0) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    public static List<String> getChannelIds() {
        return split(XGInfo.getValue("XgChannelIds"));
    }

    /**
     * 包内渠道id原样(逗号分隔), 没有配置时为null
     */
    public static String getPackageChannelIds() {
        String ids = XGInfo.getValue("XgChannelIds");
        return ids == null || ids.trim().length() == 0 ? null : ids.trim();
    }

    public static String getLoginChannelId() {
        String login = XGInfo.getValue("XgLoginChannelId");
        if (login != null && login.trim().length() > 0) {
            return login.trim();
        }
        List<String> ids = getChannelIds();
        return ids.isEmpty() ? null : ids.get(0);
    }

    public static List<String> getPayChannelIds() {
        List<String> pay = split(XGInfo.getValue("XgPayChannelIds"));
        return pay.isEmpty() ? getChannelIds() : pay;
    }
}
