// Stand-in for Alipay's SDK class com.alipay.sdk.app.PayTask (not served by Maven Central).
// No Alipay app here: every payment answers unpaid (resultStatus 6001) unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Only a test's own call may set this. */
	public static volatile boolean paid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status = paid ? "9000" : "6001";
		return "resultStatus={" + status + "};memo={};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}
}
