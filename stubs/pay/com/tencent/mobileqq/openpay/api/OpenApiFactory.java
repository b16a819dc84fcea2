/*
 * Stand-in for Tencent QQ wallet SDK's com.tencent.mobileqq.openpay.api.OpenApiFactory (not served by any registry).
 * Mobile QQ counts as not installed, so no payment happens, unless a test calls setQQInstalled(true);
 * execApi then only checks the parameters: the payment is never made (unpaid).
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {
	private static boolean qqInstalled = false;

	/** For tests only. */
	public static void setQQInstalled(boolean installed) {
		qqInstalled = installed;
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
				return qqInstalled && api.checkParams();
			}
		};
	}
}
