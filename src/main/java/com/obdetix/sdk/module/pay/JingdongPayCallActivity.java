/*
 * Hosts a JD wallet payment. The activity is started with a serialized PayRequest and an extra
 * JSON string. It launches JDPayAuthor with the order id, merchant, app id and signature from that
 * JSON, and gets the outcome back in onActivityResult. There the payStatus in the result JSON is
 * mapped to the listener's success, cancel, unknown or fail callbacks, and a success is also
 * reported to the server. The activity finishes after a parse failure or after any result, so it
 * lives for one payment.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jdpaysdk.author.JDPayAuthor;
import com.obdetix.sdk.config.GameAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东钱包支付
 * */
public class JingdongPayCallActivity extends Activity {

	/**
	 * Kept from the launching intent so onActivityResult can fill the listener callbacks after the
	 * JD flow returns.
	 */
	private PayRequest mPayRequest;
	private String mExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPayRequest = (PayRequest) getIntent().getSerializableExtra("payRequest");
		// Both payRequest and extra are read from the same intent extras, so the launcher must put
		// both.
		mExtra = getIntent().getExtras().getString("extra");

		call(mPayRequest, mExtra);
	}

	/**
	 * 调用京东钱包支付
	 * 
	 * @param payRequest
	 * @param extra
	 */
	public void call(PayRequest payRequest, String extra) {

		String orderId;
		String merchant;
		String appId;
		String signData;
		try {
			JSONObject jsonObject = new JSONObject(extra);
			orderId = jsonObject.getString("orderId");
			merchant = jsonObject.getString("merchant");
			appId = jsonObject.getString("appId");
			signData = jsonObject.getString("signData");
		} catch (JSONException e1) {
			// Malformed extra JSON reports PAY_FAIL with the JSON error text in the ext argument,
			// in place of the request's ext. The activity then closes before JDPayAuthor is
			// started.
			GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, payRequest.getOrderId(),
					payRequest.getTradeNo(), e1.getMessage());
			finish();
			return;
		}

		JDPayAuthor jdPayAuthor = new JDPayAuthor();
		jdPayAuthor.author(this, orderId, merchant, appId, signData);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with result 1024 and non-null data reaches the status mapping. Request
		// 100 with any other result code reports PAY_UNKNOWN, while other request codes, or 1024
		// with null data, make no callback.
		if (requestCode == 100 && resultCode == 1024){
			if (data != null) {
				String mResult = data.getStringExtra("jdpay_Result");
				String payStatus = null;
				if (mResult != null) {
					try {
						JSONObject jsonObject = new JSONObject(mResult);
						// If parsing fails, payStatus stays null; no equals test below matches
						// null, so it ends in the generic PAY_FAIL branch.
						payStatus = jsonObject.getString("payStatus");
					} catch (JSONException e) {
					}

					// In these callbacks the ext argument carries the JD payStatus string rather
					// than the request's ext.
					if (TextUtils.equals("JDP_PAY_SUCCESS", payStatus)) {
						// 支付成功
						GameAccount.getInstance().getEventListener().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, mPayRequest.getOrderId(),
								mPayRequest.getTradeNo(), payStatus);
						PayNoticeResult.sendRechargeResult(this, mResult, mPayRequest);
					} else if (TextUtils.equals("JDP_PAY_CANCEL", payStatus)) {
						// 取消支付
						GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL, mPayRequest.getOrderId(),
								mPayRequest.getTradeNo(), payStatus);
					} else if (TextUtils.equals("JDP_PAY_NOTHING", payStatus)) {
						// 未知
						GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_UNKNOWN, mPayRequest.getOrderId(),
								mPayRequest.getTradeNo(), payStatus);
					} else {
						// 其他支付错误
						GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, mPayRequest.getOrderId(),
								mPayRequest.getTradeNo(), payStatus);
					}
				} else {
					GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, mPayRequest.getOrderId(),
							mPayRequest.getTradeNo(), "JDPayAuthor.JDPAY_RESULT is null");
				}
			}
		}else if (requestCode == 100 && resultCode != 1024){
			GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_UNKNOWN, mPayRequest.getOrderId(), mPayRequest.getTradeNo(),
					KPayParamsUtil.PAY_UNKNOWN_MSG);
		}
		
		// Every result, handled or not, ends this activity.
		if (this != null) {
			this.finish();
		}
	}
}
