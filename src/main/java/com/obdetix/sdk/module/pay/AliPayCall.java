/*
 * Runs an Alipay payment for one request. The order string is taken from the extra JSON and handed
 * to the Alipay PayTask on a background thread. The returned status is then mapped to the game
 * listener's success or failure callbacks. The success and pending statuses also report the raw
 * result to the server through PayNoticeResult. The parsed order string sits in a field of the
 * shared singleton between the parse and the worker thread that reads it. Every path ends by
 * closing the SDK activity through SdkApplication.killActivity.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obdetix.pay.Result;
import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.utils.CommonMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayCall {
	private static AliPayCall aliPayCall = null;

	String payInfo = null;

	private AliPayCall() {

	}

	/**
	 * 获取购买对象
	 */
	public static AliPayCall getInstance() {
		// Creation is guarded by the QQPayCall class monitor, the same lock QQPayCall.getInstance
		// takes.
		synchronized (QQPayCall.class) {
			if (aliPayCall == null) {
				aliPayCall = new AliPayCall();
			}
		}
		return aliPayCall;
	}

	/**
	 * 支付宝充值
	 * 
	 */
	public void ALIPay(final Activity mActivity, final PayRequest payRequest, String extra) {
		try {
			JSONObject jsonObject = new JSONObject(extra);
			// The extra string must be a JSON object with a payInfo string; malformed JSON or a
			// missing key is reported as failure code -1 before any thread starts.
			payInfo = jsonObject.getString("payInfo");
		} catch (JSONException e1) {
			e1.printStackTrace();
			GameAccount.getInstance().getEventListener().onPayFail(-1, payRequest.getOrderId(), payRequest.getTradeNo(),
					payRequest.getExt());
			SdkApplication.killActivity();
			return;
		}

		// PayTask.pay hands back its result string directly, so the call and all the status
		// handling below run on this worker thread rather than the caller's.
		new Thread() {
			public void run() {

				PayTask alipay = new PayTask(mActivity);
				String result = alipay.pay(payInfo, true);
				Result resultObj = Result.getResult(result);
				// A result that cannot be parsed is reported as failure code -1.
				if (resultObj == null) {
					/**
					 * 充值失败
					 * */
					GameAccount.getInstance().getEventListener().onPayFail(-1, payRequest.getOrderId(), payRequest.getTradeNo(),
							payRequest.getExt());
					SdkApplication.killActivity();

				} else {
					// Statuses other than the five handled below fall to the final branch and are
					// reported as -1.
					String resultStatus = resultObj.getResultStatus();

					// 判断resultStatus 为"9000"则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 充值成功
						GameAccount.getInstance().getEventListener().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, payRequest.getOrderId(), payRequest.getTradeNo(),
								payRequest.getExt());

						// Only this success branch and the pending branch send the raw result back
						// to the server.
						PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
					} else if (TextUtils.equals(resultStatus, "8000")) {
						// 充值进行中
						PayNoticeResult.sendRechargeResult(mActivity, resultObj.getResult(), payRequest);
						// The pending branch calls no listener method; it only notifies the server
						// and shows the waiting toast from this worker thread through
						// runOnUiToast.
						CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_pay_waiting"), Toast.LENGTH_LONG);

					} else if (TextUtils.equals(resultStatus, "4000")) {
						// 充值失败
						GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, payRequest.getOrderId(), payRequest.getTradeNo(),
								payRequest.getExt());

					} else if (TextUtils.equals(resultStatus, "6001")) {
						// 用户中途取消
						GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL, payRequest.getOrderId(), payRequest.getTradeNo(),
								payRequest.getExt());

					} else if (TextUtils.equals(resultStatus, "6002")) {
						// 网络连接出错
						GameAccount.getInstance().getEventListener().onPayFail(6002, payRequest.getOrderId(), payRequest.getTradeNo(),
								payRequest.getExt());

					} else {
						// 其他原因支付失败
						GameAccount.getInstance().getEventListener().onPayFail(-1, payRequest.getOrderId(), payRequest.getTradeNo(),
								payRequest.getExt());

					}
					SdkApplication.killActivity();
				}

			}
		}.start();
	}

}
