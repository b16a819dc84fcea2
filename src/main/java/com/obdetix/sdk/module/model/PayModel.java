/*
 * Creates a payment order on the server and then hands off to the payment route chosen by
 * paymentType. getOutTradeNo writes the channel id into the PayRequest, sends it and logs the time
 * elapsed since the caller-supplied start. On success it copies the order id and trade number from
 * the reply into the same request. It then checks that the needed app is present for the two types
 * that require it and starts the matching flow through the private helpers.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.api.params.HttpParams;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.module.pay.AliPayCall;
import com.obdetix.sdk.module.pay.JingdongPayCallActivity;
import com.obdetix.sdk.module.pay.PayRequest;
import com.obdetix.sdk.module.pay.QQPayCall;
import com.obdetix.sdk.module.pay.WXPayCall;
import com.obdetix.sdk.module.pay.WechatPayUtil;
import com.obdetix.sdk.module.presenter.PayPresenter;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class PayModel{

    /**
     * Activity given at construction, used for every request, toast, intent and activity start in
     * this class.
     */
    private Activity mActivity;

    public PayModel(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * currentTime must be in milliseconds from System.currentTimeMillis, since it is subtracted
     * from the reply time. For example, a start of 1000 and a reply at 1350 logs 350.
     */
    public void getOutTradeNo(final PayRequest payRequest, final int paymentType, final long currentTime) {
        if (payRequest != null) {
            payRequest.setChannelId(Integer.toString(paymentType));
            HttpMethod.orderAddrCall(mActivity, payRequest, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result){
                    try {
                        JSONObject jsonData = new JSONObject(result);
                        int returnCode = jsonData.getInt("code");
                        long lastTime = System.currentTimeMillis();
                        final long dis = lastTime - currentTime;
                        // The timing report is sent before the code check, so failed orders are
                        // timed too.
                        HttpMethod.logstat(mActivity, HttpParams.payReport(dis));
                        if (returnCode == ReturnCode.SUCCESS) {
                            String extra = jsonData.getString("extra");
                            payRequest.setOrderId(jsonData.getString("orderId"));
                            payRequest.setTradeNo(jsonData.getString("tradeNo"));
                            // For PAYMENT_TYPE_WXPAY the reply JSON is passed to
                            // WechatPayUtil.ParseJson here, before the second switch calls wxPay.
                            // A missing app ends the whole method through return.
                            switch (paymentType) {
                                // 微信支付：未安装微信时提示并中止
                                case PayPresenter.PAYMENT_TYPE_WXPAY:
                                    if (!WechatPayUtil.isWeixinAvilible(mActivity)) {
                                        CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_com_kingsoft_toast_no_exit_weixin"), Toast.LENGTH_LONG);
                                        return;
                                    }
                                    WechatPayUtil.ParseJson(jsonData);
                                    break;
                            }
                            // 支付宝支付：未安装支付宝时提示
                            if ((paymentType == PayPresenter.PAYMENT_TYPE_ALIPAY) && !WechatPayUtil.isAliPayAvilible(mActivity)) {
                                CommonMethod.runOnUiToast(mActivity, CommonMethod.getString(mActivity, "ks_com_kingsoft_toast_no_exit_alipay"), Toast.LENGTH_LONG);
                            } else {
                                switch (paymentType) {
                                    case PayPresenter.PAYMENT_TYPE_WXPAY:
                                        wxPay();
                                        break;
                                    case PayPresenter.PAYMENT_TYPE_ALIPAY:
                                        AliPayCall.getInstance().ALIPay(mActivity, payRequest, extra);
                                        break;
                                    case PayPresenter.PAYMENT_TYPE_QQ:
                                        qqPay(extra);
                                        break;
                                    case PayPresenter.PAYMENT_TYPE_JDPAY:
                                        jingdongPay(payRequest, extra);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode) {

                }
            });
        }
    }

    /**
     * Starts WXPayCall with empty string arguments, then calls SdkApplication.killActivity. No
     * PayRequest or extra is passed here.
     */
    private void wxPay() {
        AndroidUtil.intent(mActivity, WXPayCall.class,"", "");
        SdkApplication.killActivity();
    }

    private void qqPay(String extra) {
        QQPayCall.getInstance().call(mActivity,extra);
    }
    /**
     * Puts the PayRequest as a Serializable under "payRequest" and the server extra under "extra",
     * so JingdongPayCallActivity must read those keys. killActivity runs after startActivity.
     */
    private void jingdongPay(PayRequest payRequest, String extra) {
        Intent intent = new Intent(mActivity, JingdongPayCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payRequest", payRequest);
        bundle.putString("extra", extra);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        SdkApplication.killActivity();
    }
}
