package com.obdetix.pay;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * 微信/支付宝支付辅助
 */
public class WechatPayUtil {

	/** 读取下单结果里的微信H5支付字段 */
	public static void ParseJson(JSONObject json) {
		JSONObject extra = json.optJSONObject("extra");
		if (extra == null) {
			try {
				extra = new JSONObject(json.optString("extra"));
			} catch (Exception e) {
				extra = json;
			}
		}
		PayURLResult.mweb_url = extra.optString("mweb_url");
		PayURLResult.preferer = extra.optString("preferer");
		PayURLResult.prepay_id = extra.optString("prepay_id");
		PayURLResult.trade_type = extra.optString("trade_type");
	}

	private static boolean installed(Context ctx, String pkg) {
		try {
			ctx.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isWeixinAvilible(Context ctx) {
		return installed(ctx, "com.tencent.mm");
	}

	public static boolean isAliPayAvilible(Context ctx) {
		return installed(ctx, "com.eg.android.AlipayGphone");
	}
}
