/*
 * Stand-in for Alipay's SDK class com.alipay.sdk.app.PayTask (not served by any registry).
 * Only the members the SDK calls. Answers "not paid" (resultStatus 6001, user cancelled)
 * unless a test calls setPaid(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** For tests only: make the next payments succeed (9000) or not (6001). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String pay(String payInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={user cancelled};result={}";
	}
}
