package com.obdetix.pay;

import android.app.Activity;

import com.obdetix.api.HttpMethod;
import com.obdetix.api.http.HttpResponse;
import com.obdetix.log.KLog;

/**
 * description: 通知应用服务器结果
 */
public class PayNoticeResult {
    /**
     * 发送充值结果
     *
     * @param activtiy
     * @param result
     * @param payRequest
     */
    public static void sendRechargeResult(Activity activtiy, String result, PayRequest payRequest) {

        HttpMethod.noticAddrCall(activtiy, payRequest, result, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                KLog.info(PayNoticeResult.class.getSimpleName(), "sendRechargeResult", result);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }
}
