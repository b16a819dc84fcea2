package com.syverio.client.api.utils;

public interface IHttpExecuteCallback {
    /**
     * @param reponseCode http状态码, 连接失败时为-1
     * @param reponseMsg  返回内容
     */
    void callback(int reponseCode, String reponseMsg);
}
