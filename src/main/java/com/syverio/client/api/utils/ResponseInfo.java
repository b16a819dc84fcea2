package com.syverio.client.api.utils;

/**
 * 运营接口(绑定手机、礼包码等)的返回结果
 */
public class ResponseInfo {
    private int code;
    private String msg;

    public ResponseInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
