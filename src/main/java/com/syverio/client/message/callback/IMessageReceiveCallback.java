/*
 * Declares the no-argument callback run when a custom message arrives.
 */
package com.syverio.client.message.callback;

/**
 * 自定义消息的回调接口
 */
public interface IMessageReceiveCallback {

    void onReceiveCustomMessage();
}
