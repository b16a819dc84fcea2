/*
 * Validates a PayRequest and starts order creation for a chosen payment channel through PayModel.
 * The presenter keeps the activity and the request given at construction. Each channel method
 * calls KingSoftAccount.pay(), records the channel in paymentType, and asks the model for an
 * out-trade number, passing the channel code and the current time in milliseconds. None of the
 * channel methods call checkPayRequest.
 */
package com.obdetix.sdk.module.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.obdetix.sdk.module.dataresult.KingSoftAccount;
import com.obdetix.sdk.module.model.PayModel;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.utils.CommonMethod;

/**
 * 进行支付操作
 */
public class PayPresenter {
    private PayModel mPayModel;
    private Activity mActivity;
    private PayRequest mPayRequest;
    /**
     * Channel codes are passed unchanged to getOutTradeNo.
     */
    public static final int PAYMENT_TYPE_WXPAY = 401;//微信
    public static final int PAYMENT_TYPE_ALIPAY = 376; // 支付宝
    public static final int PAYMENT_TYPE_JDPAY = 391;//京东
    public static final int PAYMENT_TYPE_QQ = 405;//QQ
    /**
     * Channel picked by the most recent channel method; it stays 0 until one runs.
     */
    private int paymentType = 0;

    private static final String WEIXIN_PACKAGENAME = "com.tencent.mm";

    public PayPresenter(Activity activity, PayRequest payRequest) {
        this.mActivity = activity;
        mPayModel = new PayModel(activity);
        this.mPayRequest = payRequest;
    }

    /**
     * 检查购买请求
     *
     * @param paymentParam
     * @return 请求参数是否合法
     */
    public boolean checkPayRequest(PayRequest paymentParam) {
        // Returns false and shows a short toast when the request is null or its check() fails,
        // using the named string resources. It returns true only when check() passes. The null
        // test runs first, so check() is never called on null.
        boolean isReqParamLegal = false;
        if (paymentParam == null) {
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_pay_request_empty"), Toast.LENGTH_SHORT);
            isReqParamLegal = false;

        } else if (!paymentParam.check()) {
            CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_pay_paramenter_illegal"), Toast.LENGTH_SHORT);
            isReqParamLegal = false;
        } else {
            isReqParamLegal = true;
        }

        return isReqParamLegal;
    }

    /**
     * 创建订单请求微信支付
     */
    public void wxPay() {
        // Every channel method repeats these three steps and differs only in the code. They all
        // use the request given to the constructor, not the argument checked by checkPayRequest.
        KingSoftAccount.getInstance().pay();
        paymentType = PAYMENT_TYPE_WXPAY;
        long firtTime = System.currentTimeMillis();
        mPayModel.getOutTradeNo(mPayRequest,PAYMENT_TYPE_WXPAY,firtTime);
    }

    /**
     * 创建订单请求支付宝支付
     */
    public void aliPay() {
        KingSoftAccount.getInstance().pay();
        paymentType = PAYMENT_TYPE_ALIPAY;
        long firtTime = System.currentTimeMillis();
        mPayModel.getOutTradeNo(mPayRequest,PAYMENT_TYPE_ALIPAY,firtTime);
    }

    /**
     * QQ支付
     */
    public void qqPay() {
        KingSoftAccount.getInstance().pay();
        paymentType = PAYMENT_TYPE_QQ;
        long firtTime = System.currentTimeMillis();
        mPayModel.getOutTradeNo(mPayRequest,PAYMENT_TYPE_QQ,firtTime);
    }

    /**
     * 京东支付
     */
    public void jingDongPay() {
        KingSoftAccount.getInstance().pay();
        paymentType = PAYMENT_TYPE_JDPAY;
        long firtTime = System.currentTimeMillis();
        mPayModel.getOutTradeNo(mPayRequest,PAYMENT_TYPE_JDPAY,firtTime);
    }


}
