package com.syverio.client.inner.callback;

/**
 * Receives Live connection changes. Reconnecting passes a count.
 */
public interface XgLiveCallback {
    /**
     * Live 连接建立
     */
    void onXgLiveConnected();

    /**
     * Live 断开连接
     */
    void onXgLiveDisconnect();

    /**
     * Live 重连
     */
    void onXgLiveReconnecting(int count);
    /**
     * Live 状态反馈
     */
    void onXgLiveStatusEvent(int status,int event);
}
