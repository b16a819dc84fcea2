/*
 * Stand-in for Tencent QQ wallet SDK's com.tencent.mobileqq.openpay.api.OpenApiFactory (not served by any registry).
 * Mobile QQ counts as not installed, so no payment happens, unless a test calls setQQInstalled(true);
 * execApi then only checks the parameters and keeps the request: the payment is never made (unpaid).
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {
	private static boolean qqInstalled = false;
	private static PayApi lastExecuted;

	/** For tests only. */
	public static void setQQInstalled(boolean installed) {
		qqInstalled = installed;
	}

	/** For tests only: the last request handed to mobile QQ, or null. */
	public static PayApi lastExecuted() {
		return lastExecuted;
	}

	public static IOpenApi getInstance(Context context, String appId) {
		return new IOpenApi() {
			@Override
			public boolean isMobileQQInstalled() {
				return qqInstalled;
			}

			@Override
			public boolean isMobileQQSupportApi(String api) {
				return qqInstalled && "pay".equals(api);
			}

			@Override
			public boolean execApi(PayApi api) {
				if (!qqInstalled || !api.checkParams()) {
					return false;
				}
				lastExecuted = api;
				return true;
			}
		};
	}
}
