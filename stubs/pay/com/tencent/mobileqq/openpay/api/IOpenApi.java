/*
 * Stand-in for Tencent QQ wallet SDK's com.tencent.mobileqq.openpay.api.IOpenApi (not served by any registry).
 * Only the members the SDK calls.
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {
	boolean isMobileQQInstalled();

	boolean isMobileQQSupportApi(String api);

	boolean execApi(PayApi api);
}
