// Stand-in for the maker's SYVERIOUpdateImpl plug-in, which can't be had (see README, Stand-ins).
package com.syverio.update;

import android.content.Context;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.SYVERIOUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 替身(stand-in): 西瓜整包更新插件 com.syverio.update.SYVERIOUpdateImpl (厂商的独立产品, 无法获得).
 * SYVERIOUpdateProxy 按名字载入它; 不下载, 只记下收到的调用(calls)和有更新时的版本(newVersion).
 */
public class SYVERIOUpdateImpl implements SYVERIOUpdate {
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public Context context;
    public String newVersion;

    private void record(String call) {
        calls.add(call);
        XGLog.d("[SYVERIOUpdate] " + call);
    }

    @Override
    public void init(Context context) {
        this.context = context;
        record("init");
    }

    @Override
    public void xgUpdate(String channelId) {
        record("xgUpdate " + channelId);
    }

    @Override
    public void hasUpdate(String versionName) {
        newVersion = versionName;
        record("hasUpdate " + versionName);
    }

    @Override
    public void hasNoUpdate() {
        newVersion = null;
        record("hasNoUpdate");
    }

    @Override
    public void startExecuteFullUpdate() {
        record("startExecuteFullUpdate");
    }

    @Override
    public void startExecuteUpdate() {
        record("startExecuteUpdate");
    }
}
