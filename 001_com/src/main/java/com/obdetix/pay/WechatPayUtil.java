package com.obdetix.pay;

/**
 * 微信/支付宝支付辅助：与sdk的 com.obdetix.sdk.module.pay.WechatPayUtil 是同一份
 */
public class WechatPayUtil extends com.obdetix.sdk.module.pay.WechatPayUtil {
}
