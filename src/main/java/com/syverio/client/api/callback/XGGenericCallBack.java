package com.syverio.client.api.callback;

/**
 * callXGMethod 扩展方法的通用回调
 */
public interface XGGenericCallBack {
    void onXGGenericCallBack(int code, String customInfo, Object result);
}
