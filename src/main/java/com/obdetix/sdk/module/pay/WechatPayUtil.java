package com.obdetix.sdk.module.pay;

/**
 * 微信H5支付：读出下单结果里的支付链接、检查微信与支付宝是否安装，即核心的com.obdetix.pay.WechatPayUtil
 */
public class WechatPayUtil extends com.obdetix.pay.WechatPayUtil {
}
