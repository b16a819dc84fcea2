/*
 * Stand-in passport server: the pay paths of the SDK's BaseApiRequestUrl, /v3/createOrder and
 * /v3/rechargeNotice. An order's extra carries what the chosen pay method reads, built from the order.
 */
package com.obdetix.stub.passport;

import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.stub.passport.Orders.Order;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import static com.obdetix.stub.passport.PassportServer.json;

public class PayRoutes {

	static final String ALIPAY = "376";
	static final String JDPAY = "391";
	static final String WXPAY = "401";
	static final String QQPAY = "405";

	public static void addTo(final PassportServer s) {
		final Orders orders = s.orders;

		// 下单：返回订单号、交易号，以及所选支付方式要用的extra
		s.route("/v3/createOrder", p -> {
			String channel = p.get("channelId");
			if (isEmpty(p.get("productId")) || !isNumber(p.get("price")) || !isNumber(p.get("amount"))) {
				return json("code", PassportRoutes.BAD_REQUEST, "msg", "订单参数不完整");
			}
			if (!ALIPAY.equals(channel) && !JDPAY.equals(channel) && !WXPAY.equals(channel) && !QQPAY.equals(channel)
					&& !CorePayRoutes.RCARDPAY.equals(channel)) {
				return json("code", PassportRoutes.BAD_REQUEST, "msg", "不支持的支付方式");
			}
			Order o = orders.create(p);
			return json("code", PassportRoutes.OK, "msg", "下单成功", "orderId", o.orderId, "tradeNo", o.tradeNo,
					"extra", CorePayRoutes.RCARDPAY.equals(channel) ? CorePayRoutes.cardExtra(s, o) : extra(o));
		});

		// 客户端告知支付结果：data是支付方式返回串的Base64，须提到该订单的交易号
		s.route("/v3/rechargeNotice", p -> {
			Order o = orders.find(p.get("orderId"));
			if (o == null) {
				return json("code", ReturnCode.RECHARGE_ORDER_NOT_EXIST, "msg", "订单不存在");
			}
			if (!o.tradeNo.equals(p.get("tradeNo"))) {
				return json("code", ReturnCode.RECHARGE_ORDER_NOT_MATCH, "msg", "交易号与订单不符");
			}
			String data;
			try {
				data = new String(Base64.getDecoder().decode(p.get("data")), StandardCharsets.UTF_8);
			} catch (RuntimeException e) {
				return json("code", ReturnCode.PARAM_FORMAT_ERROR, "msg", "支付结果有误");
			}
			if (!data.contains(o.tradeNo)) {
				return json("code", ReturnCode.RECHARGE_ORDER_NOT_MATCH, "msg", "支付结果与订单不符");
			}
			o.notice = data;
			return json("code", PassportRoutes.OK, "msg", "ok");
		});
	}

	/** What each pay method reads from the order (AliPayCall, JingdongPayCallActivity, QQPayCall, WechatPayUtil). */
	static String extra(Order o) {
		String fee = String.valueOf(o.price);
		if (ALIPAY.equals(o.channelId)) {
			String info = "partner=\"2088000000000000\"&out_trade_no=\"" + o.tradeNo + "\"&subject=\"" + o.productName
					+ "\"&body=\"" + o.productDec + "\"&total_fee=\"" + fee + "\"&service=\"mobile.securitypay.pay\"";
			return json("payInfo", info + "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\"");
		}
		if (JDPAY.equals(o.channelId)) {
			return json("orderId", o.tradeNo, "merchant", "110000000", "appId", "jdpay_stub",
					"signData", md5(o.tradeNo + fee));
		}
		if (QQPAY.equals(o.channelId)) {
			String nonce = md5(o.orderId).substring(0, 16);
			return json("appId", "1100000000", "serialNumber", o.tradeNo, "callbackScheme", "qwallet1100000000",
					"tokenId", "qq" + o.tradeNo, "pubAcc", "", "pubAccHint", "", "nonce", nonce,
					"timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "bargainorId", "1900000000",
					"sig", md5(o.tradeNo + nonce), "sigType", "HMAC-SHA1");
		}
		return json("trade_type", "MWEB", "prepay_id", "wx" + o.tradeNo, "preferer", "http://127.0.0.1",
				"mweb_url", "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx" + o.tradeNo + "&package=" + fee);
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isNumber(String s) {
		return s != null && s.matches("\\d+") && Integer.parseInt(s) > 0;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
