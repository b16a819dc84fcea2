package com.obdetix.sdk.module.pay;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * 微信H5支付：读出下单结果里的支付链接；检查微信、支付宝是否安装
 */
public class WechatPayUtil {
	private static final String WEIXIN_PACKAGENAME = "com.tencent.mm";
	private static final String ALIPAY_PACKAGENAME = "com.eg.android.AlipayGphone";

	/** 下单结果的extra里带trade_type、prepay_id、mweb_url、preferer */
	public static void ParseJson(JSONObject orderResult) {
		JSONObject extra = orderResult.optJSONObject("extra");
		if (extra == null) {
			try {
				extra = new JSONObject(orderResult.optString("extra", "{}"));
			} catch (Exception e) {
				return;
			}
		}
		PayURLResult.setTrade_type(extra.optString("trade_type"));
		PayURLResult.setPrepay_id(extra.optString("prepay_id"));
		PayURLResult.setMweb_url(extra.optString("mweb_url"));
		PayURLResult.setPreferer(extra.optString("preferer"));
	}

	public static boolean isWeixinAvilible(Context context) {
		return isInstalled(context, WEIXIN_PACKAGENAME);
	}

	public static boolean isAliPayAvilible(Context context) {
		return isInstalled(context, ALIPAY_PACKAGENAME);
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
