package com.syverio.client.api.callback;

/**
 * 推送消息回调
 */
public interface MessageCallBack {
    void launchApp(String msg);

    void openUrl(String msg);

    void openActivity(String msg);

    void dealWithCustomAction(String msg);

    void dealWithCustomMessage(String msg);

    void dealWithDeviceToken(String token);

    void dealWithNotificationMessage(String msg);
}
