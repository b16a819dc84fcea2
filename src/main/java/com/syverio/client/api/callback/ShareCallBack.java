package com.syverio.client.api.callback;

/**
 * 分享结果回调
 */
public interface ShareCallBack {
    void onShareSuccess(Object result);

    void onShareFail(Object error);
}
