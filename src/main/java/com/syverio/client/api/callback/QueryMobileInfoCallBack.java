package com.syverio.client.api.callback;

import com.syverio.client.api.utils.ResponseInfo;

/**
 * 查询手机绑定信息的结果回调
 */
public interface QueryMobileInfoCallBack {
    void onGetBindInfo(ResponseInfo responseInfo);

    void onGetBindInfoByMobile(ResponseInfo responseInfo);

    void onGetBindInfoByUid(ResponseInfo responseInfo);
}
