/*
 * Holds one set of web-pay values in static fields, so there is a single process-wide copy that
 * the last setter call overwrites. WXPayCall loads mweb_url as its page and sends preferer as the
 * Referer header on every load.
 */
package com.obdetix.sdk.module.pay;

public class PayURLResult {
	public static String trade_type;
	public static String prepay_id;
	public static String mweb_url;
	public static String preferer;

	public static String getTrade_type() {
		return trade_type;
	}

	public static void setTrade_type(String trade_type) {
		PayURLResult.trade_type = trade_type;
	}

	public static String getPrepay_id() {
		return prepay_id;
	}

	public static void setPrepay_id(String prepay_id) {
		PayURLResult.prepay_id = prepay_id;
	}

	public static String getMweb_url() {
		return mweb_url;
	}

	public static void setMweb_url(String mweb_url) {
		PayURLResult.mweb_url = mweb_url;
	}

	public static String getPreferer() {
		return preferer;
	}

	public static void setPreferer(String preferer) {
		PayURLResult.preferer = preferer;
	}

}
