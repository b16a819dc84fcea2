/*
 * Launches a QQ wallet payment from a JSON string of signed order parameters. It parses the fields
 * and checks through the QQ open API that mobile QQ is installed and supports the pay API. It then
 * fills a PayApi and executes it if checkParams passes. Failures are reported with the request
 * PayCommander stored through PayRequest.setPayRequest. Every path after the null-activity check
 * closes the SDK activity, and the IOpenApi handle in the singleton's field is replaced on each
 * call.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.utils.CommonMethod;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QQPayCall {

	private static QQPayCall qqPayCall = null;
	private IOpenApi openApi;

	private QQPayCall() {

	}

	/**
	 * 获取购买对象
	 */
	public static QQPayCall getInstance() {
		synchronized (QQPayCall.class) {
			if (qqPayCall == null) {
				qqPayCall = new QQPayCall();
			}
		}
		return qqPayCall;
	}

	// 调用QQ钱包
	public void call(final Activity mActivity, String payUrl) {

		// A null activity returns at once, with no callback and without closing the SDK activity.
		if (mActivity == null) {
			return;
		}

		String appId;
		String bargainorId;
		String tokenId;
		String serialNumber;
		String timeStamp;
		String nonce;
		String pubAcc;
		String pubAccHint;
		String sig;
		String sigType;
		String callbackScheme;

		try {

			// payUrl holds JSON, not a URL; all eleven keys below are required, and a missing one
			// reports PAY_FAIL and closes the activity.
			JSONObject jsonObject = new JSONObject(payUrl);
			appId = jsonObject.getString("appId");
			serialNumber = jsonObject.getString("serialNumber");
			callbackScheme = jsonObject.getString("callbackScheme");
			tokenId = jsonObject.getString("tokenId");
			pubAcc = jsonObject.getString("pubAcc");
			pubAccHint = jsonObject.getString("pubAccHint");
			nonce = jsonObject.getString("nonce");
			timeStamp = jsonObject.getString("timeStamp");
			bargainorId = jsonObject.getString("bargainorId");
			sig = jsonObject.getString("sig");
			sigType = jsonObject.getString("sigType");

		} catch (JSONException e) {
			e.printStackTrace();
			GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
					PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
			SdkApplication.killActivity();
			return;
		}

		// The open API handle is bound to the appId taken from the order data.
		openApi = OpenApiFactory.getInstance(mActivity, appId);
		boolean mb = openApi.isMobileQQInstalled();
		if (!mb) {
			// runOnUiThread runs the toast and failure callback at once when already on the UI
			// thread, or queues them from any other thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "COM_KINGSOFT_QQ_IS_NOT_INSTALL"), Toast.LENGTH_SHORT);
					GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
							PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
				}
			});
			SdkApplication.killActivity();
			return;
		}

		// Only an installed QQ that reports support for the "pay" API gets past this point.
		boolean isSupportPay = openApi.isMobileQQSupportApi("pay");
		if (!isSupportPay) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "COM_KINGSOFT_QQ_IS_NOT_SUPPORT"), Toast.LENGTH_SHORT);
					GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(),
							PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
				}
			});
			SdkApplication.killActivity();
			return;
		}

		PayApi api = new PayApi();
		api.appId = appId;
		api.serialNumber = serialNumber;
		api.callbackScheme = callbackScheme;
		api.tokenId = tokenId;
		api.pubAcc = pubAcc;
		api.pubAccHint = pubAccHint;
		api.nonce = nonce;
		// timeStamp arrives as text and must parse as a long, because PayApi holds it as a number.
		api.timeStamp = Long.parseLong(timeStamp);
		api.bargainorId = bargainorId;
		api.sig = sig;
		api.sigType = sigType;
		boolean isR = api.checkParams();

		// If checkParams rejects the parameters, nothing is executed and no listener callback is
		// made, though the SDK activity is still closed.
		if (isR) {
			openApi.execApi(api);
		}
		SdkApplication.killActivity();

	}

}
