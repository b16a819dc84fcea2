// Stand-in for the maker's MessageActivityHandler plug-in, which can't be had (see README, Stand-ins).
package com.syverio.message.impl;

import android.app.Activity;

import com.syverio.client.api.SYVERIO;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.IMessageActivityHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 替身(stand-in): 西瓜推送插件的 com.syverio.message.impl.MessageActivityHandler (厂商的独立产品, 无法获得).
 * configActivity 即注册成功: 生成设备token并经 SYVERIO.dealWithDeviceToken 交给游戏; 标签、别名和设置存在本对象里.
 */
public class MessageActivityHandler implements IMessageActivityHandler {
    private String deviceToken;
    private boolean enabled = true;
    private final Set<String> tags = new LinkedHashSet<String>();
    private final Map<String, Set<String>> aliases = new HashMap<String, Set<String>>();

    @Override
    public void configActivity(Activity activity) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            SYVERIO.getInstance().dealWithDeviceToken(deviceToken);
        }
    }

    @Override public void setNotificaitonOnForeground(String status) { XGLog.d("[push] notification on foreground " + status); }
    @Override public void setPushCheck(String status) { XGLog.d("[push] push check " + status); }
    @Override public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        XGLog.d("[push] no disturb " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
    }
    @Override public void setDisplayNotificationNumber(int num) { XGLog.d("[push] display notification number " + num); }
    @Override public void addLocalNotification(int flag, int httpErrorCode, int serialNumber, int duration, int timeStamp, int when,
            int showLines, int priority, int extra) {
        XGLog.d("[push] local notification " + flag + "-" + httpErrorCode + "-" + serialNumber + " " + duration + ":" + timeStamp + ":" + when);
    }
    @Override public void setResourcePackageName(String alias) { XGLog.d("[push] resource package " + alias); }
    @Override public void disable() { enabled = false; }
    @Override public void enable() { enabled = true; }
    @Override public String getDevicetoken() { return deviceToken; }
    @Override public boolean isRegistered() { return deviceToken != null; }
    @Override public boolean isEnabled() { return enabled; }

    @Override
    public synchronized boolean addTag(String[] alias) {
        for (String tag : alias) {
            tags.add(tag);
        }
        return true;
    }

    @Override
    public synchronized boolean updateTag(String[] alias) {
        tags.clear();
        return addTag(alias);
    }

    @Override
    public synchronized boolean delTag(String[] alias) {
        boolean changed = false;
        for (String tag : alias) {
            changed |= tags.remove(tag);
        }
        return changed;
    }

    @Override
    public synchronized List<String> listTag() {
        return new ArrayList<String>(tags);
    }

    @Override
    public synchronized boolean addExclusiveAlias(String alias, String alias_type) {
        aliases.remove(alias_type);
        return addAlias(alias, alias_type);
    }

    @Override
    public synchronized boolean addAlias(String alias, String alias_type) {
        if (!aliases.containsKey(alias_type)) {
            aliases.put(alias_type, new LinkedHashSet<String>());
        }
        return aliases.get(alias_type).add(alias);
    }

    @Override
    public synchronized boolean removeAlias(String alias, String alias_type) {
        Set<String> set = aliases.get(alias_type);
        return set != null && set.remove(alias);
    }
}
