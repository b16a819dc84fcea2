package com.obdetix.pay;

/**
 * 微信H5支付下单结果：即通行证SDK的com.obdetix.sdk.module.pay.PayURLResult(同一组字段)
 */
public class PayURLResult extends com.obdetix.sdk.module.pay.PayURLResult {
}
