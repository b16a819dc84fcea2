package com.obdetix.sdk.module.model;

/**
 * Request callback shared by most models; both outcomes carry a status code and a message.
 */
public interface IDataResult {

    /**
     * 请求成功返回
     * @param status  返回返回码
     * @param msg     返回消息体
     */
    void onSuccess(int status, String msg);

    /**
     * 请求失败返回
     * @param status  返回返回码
     * @param msg     返回消息体
     */
    void onFailure(int status, String msg);
}
