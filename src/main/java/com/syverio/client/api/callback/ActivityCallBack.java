package com.syverio.client.api.callback;

import com.syverio.client.api.utils.ResponseInfo;

/**
 * 绑定手机、验证码、礼包码等运营活动的结果回调
 */
public interface ActivityCallBack {
    void onSendCaptchaFinish(ResponseInfo responseInfo);

    void onBindMobileFinish(ResponseInfo responseInfo);

    void onExchangeGiftCodeFinish(ResponseInfo responseInfo);
}
