package com.obdetix.pay;

/**
 * 微信H5支付下单结果：与sdk的 com.obdetix.sdk.module.pay.PayURLResult 是同一份
 */
public class PayURLResult extends com.obdetix.sdk.module.pay.PayURLResult {
}
