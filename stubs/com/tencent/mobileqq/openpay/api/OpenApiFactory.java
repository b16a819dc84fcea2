// Stand-in for Tencent QQ wallet SDK's com.tencent.mobileqq.openpay.api.OpenApiFactory (not served by Maven Central).
// Mobile QQ is never installed here, so no payment is made (unpaid).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {
	public static IOpenApi getInstance(Context ctx, String appId) {
		return new IOpenApi() {
			public boolean isMobileQQInstalled() {
				return false;
			}

			public boolean isMobileQQSupportApi(String api) {
				return false;
			}

			public boolean execApi(PayApi api) {
				return false;
			}
		};
	}
}
