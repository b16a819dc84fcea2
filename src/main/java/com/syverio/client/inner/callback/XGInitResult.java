/*
 * Immutable record of one init outcome (status code, message and channel code), held by
 * UserCallBackWrapper until a game callback is registered.
 */
package com.syverio.client.inner.callback;

public class XGInitResult {
    private int code;
    private String msg;
    private String channelCode;

    public XGInitResult(int code, String msg, String channelCode) {
        this.code = code;
        this.msg = msg;
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
