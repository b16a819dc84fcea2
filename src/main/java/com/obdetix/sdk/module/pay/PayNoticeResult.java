/*
 * Sends a wallet's raw payment result for a request to the server through
 * HttpMethod.noticAddrCall. The reply is only logged on success and nothing happens on failure, so
 * callers get no feedback either way.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.log.KLog;

/**
 * 告知充值结果
 */
public class PayNoticeResult {

	/**
	 * 客户端发送支付结果信息
	 * 
	 * */
	public static void sendRechargeResult(Activity activtiy, String data, PayRequest payRequest) {
		HttpMethod.noticAddrCall(activtiy, payRequest, data, new HttpResponse.RequestListener() {

			@Override
			public final void onSuccess(String result) {
				KLog.info(PayNoticeResult.class.getSimpleName(), "sendRechargeResult", result);
			}

			@Override
			public final void onFailure(int errorCode) {

			}
		});
	}
}
