package com.obdetix.pay;

/**
 * 微信H5支付下单结果
 */
public class PayURLResult {
	public static String mweb_url;
	public static String preferer;
	public static String prepay_id;
	public static String trade_type;

	public static String getMweb_url() {
		return mweb_url;
	}

	public static String getPreferer() {
		return preferer;
	}
}
