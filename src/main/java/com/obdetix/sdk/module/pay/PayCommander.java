/*
 * Entry point for a game purchase. It reads the payRequest JSON string from a Bundle and builds a
 * PayRequest tagged with the current account's uid. It stores that as the shared current request
 * and then hands off to KingSoftPayment to open the pay screen. The QQ wallet caller later reads
 * this stored request through PayRequest.getPayRequest when it reports failures.
 */
package com.obdetix.sdk.module.pay;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.sdk.module.dataresult.KingSoftAccountData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付调度器服务
 */
public class PayCommander {

	private static PayCommander ksPayCommander = null;

	public static PayCommander getInstance() {
		if (ksPayCommander == null) {
			ksPayCommander = new PayCommander();
		}
		return ksPayCommander;
	}

	/**
	 * Pay
	 * 
	 * @param extras
	 */
	public void pay(Activity activity, Bundle extras) {
		// A null bundle ends the call with no screen and no callback.
		if (extras == null) {
			return;
		}
		// 设置支付请求参数
		String bundlePayRequest = extras.getString("payRequest");
		PayRequest payRequest = new PayRequest();
		try {
			JSONObject jsonObject = new JSONObject(bundlePayRequest);
			// The passport id is set before any JSON read, so it is present even if a later field
			// throws.
			payRequest.setPassportId(KingSoftAccountData.getInstance().getUid());

			// These six keys are required, Price with a capital P; get throws on the first missing
			// one and every field after it is skipped. String.valueOf accepts numbers or strings,
			// so Price may be 600 or "600".
			payRequest.setProductId(String.valueOf(jsonObject.get("productId")));
			payRequest.setProductName(String.valueOf(jsonObject.get("productName")));
			payRequest.setProductDec(String.valueOf(jsonObject.get("productDec")));
			payRequest.setPrice(Integer.valueOf(String.valueOf(jsonObject.get("Price"))));
			payRequest.setAmount(Integer.valueOf(String.valueOf(jsonObject.get("amount"))));
			payRequest.setPriceTitle(String.valueOf(jsonObject.get("priceTitle")));

			// Optional keys are set only when present; an explicit JSON null becomes the text
			// "null" through JSONObject.NULL.
			if (jsonObject.has("serverId")) {
				payRequest.setServerId(String.valueOf(jsonObject.opt("serverId")));
			}
			if (jsonObject.has("serverName")) {
				payRequest.setServerName(String.valueOf(jsonObject.opt("serverName")));
			}
			if (jsonObject.has("roleId")) {
				payRequest.setRoleId(String.valueOf(jsonObject.opt("roleId")));
			}
			if (jsonObject.has("roleName")) {
				payRequest.setRoleName(String.valueOf(jsonObject.opt("roleName")));
			}
			if (jsonObject.has("ext")) {
				payRequest.setExt(String.valueOf(jsonObject.opt("ext")));
			}

		} catch (JSONException e1) {
			// A parse failure is only printed; the partly filled request is still stored and
			// passed on below.
			e1.printStackTrace();
		}

		PayRequest.setPayRequest(payRequest);

		KingSoftPayment.getInstance().pay(activity, payRequest);
	}

}
