/*
 * Declares the update-check contract: setup with a Context, a channel-id call, ordinary and full
 * check starters, and two outcome hooks, one carrying a version name.
 */
package com.syverio.client.inner;

import android.content.Context;

public interface SYVERIOUpdate{

    /**
     * SDK 更新初始化
     * @param context 上下文
     */
    public void init(Context context);

    public void xgUpdate(String channelId);

    /**
     * 有更新回调
     */
    public void hasUpdate(String versionName);

    /**
     * 无更新回调
     */
    public void hasNoUpdate();

    /**
     * 执行完整更新检测
     */
    public void startExecuteFullUpdate();

    /**
     * 开始执行检测更新.
     */
    public void startExecuteUpdate();
}
