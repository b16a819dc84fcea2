package com.obdetix.sdk.module.pay;

/**
 * 游戏的一次支付请求(商品、区服、角色)与下单后得到的订单号：字段即核心的com.obdetix.pay.PayRequest；
 * 通行证SDK另存自己当前的一笔，下单还要商品id
 */
public class PayRequest extends com.obdetix.pay.PayRequest {
	private static PayRequest payRequest = null;

	public static PayRequest getPayRequest() {
		return payRequest;
	}

	public static void setPayRequest(PayRequest request) {
		payRequest = request;
	}

	/** 下单所需：商品id、名称、价格与数量 */
	@Override
	public boolean check() {
		return getProductId() != null && getProductId().length() > 0 && super.check();
	}
}
