// Stand-in for Tencent QQ wallet SDK's com.tencent.mobileqq.openpay.data.pay.PayApi (not served by Maven Central).
package com.tencent.mobileqq.openpay.data.pay;

public class PayApi {
	public String appId;
	public String serialNumber;
	public String callbackScheme;
	public String tokenId;
	public String pubAcc;
	public String pubAccHint;
	public String nonce;
	public long timeStamp;
	public String bargainorId;
	public String sig;
	public String sigType;

	/** 必填参数齐全 */
	public boolean checkParams() {
		return appId != null && tokenId != null && nonce != null && bargainorId != null && sig != null;
	}
}
