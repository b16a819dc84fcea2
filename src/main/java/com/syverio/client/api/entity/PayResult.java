package com.syverio.client.api.entity;

/**
 * 支付结果
 */
public class PayResult {
    private int code;
    private String msg;
    private String channelCode;
    private String channelMsg;
    private String gameTradeNo;
    private String xgTradeNo;

    public PayResult(int code, String msg, String channelCode) {
        this.code = code;
        this.msg = msg;
        this.channelCode = channelCode;
    }

    public PayResult(int code, String msg, String channelCode, String gameTradeNo, String xgTradeNo) {
        this(code, msg, channelCode);
        this.gameTradeNo = gameTradeNo;
        this.xgTradeNo = xgTradeNo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelMsg() {
        return channelMsg;
    }

    public String getGameTradeNo() {
        return gameTradeNo;
    }

    public String getXgTradeNo() {
        return xgTradeNo;
    }

    @Override
    public String toString() {
        return "PayResult [code=" + code + ", msg=" + msg + ", channelCode=" + channelCode + ", channelMsg="
                + channelMsg + ", gameTradeNo=" + gameTradeNo + ", xgTradeNo=" + xgTradeNo + "]";
    }
}
