package com.obdetix.pay.jingdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jdpaysdk.author.JDPayAuthor;
import com.obdetix.log.KLog;
import com.obdetix.pay.PayNoticeResult;
import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.module.pay.KPayParamsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPPopupActivityAction extends PopupActivityAction {

    private final String TAG = IAPPopupActivityAction.class.getSimpleName();
    public static IAPPopupActivityAction iAPPopupActivityAction = null;
    private PayRequest payRequest = null;

    public static IAPPopupActivityAction getInstance() {
        if (iAPPopupActivityAction == null) {
            iAPPopupActivityAction = new IAPPopupActivityAction();
        }
        return iAPPopupActivityAction;
    }

    public void setPayRequest(PayRequest payRequest) {
        this.payRequest = payRequest;
    }

    @Override
    public void call(Activity activity, Bundle mBundle) {
        if (activity == null || mBundle == null) {
            return;
        }
        String payExtra = mBundle.getString("payExtra");
        String orderId;
        String merchant;
        String appId;
        String signData;
        try {
            JSONObject json = new JSONObject(payExtra);
            orderId = json.getString("orderId");
            merchant = json.getString("merchant");
            appId = json.getString("appId");
            signData = json.getString("signData");
        } catch (JSONException e) {
            KLog.error(TAG, "call", "get Params error...", e);
            GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, payRequest.getOrderId(), payRequest.getTradeNo(), "get Params error");
            return;
        }
        JDPayAuthor jdPayAuthor = new JDPayAuthor();

        jdPayAuthor.author(activity, orderId, merchant, appId, signData);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == 100 && resultCode == 1024 && data != null) {

            String result = data.getStringExtra("jdpay_Result");

            KLog.debug(TAG, "onActivityResult", "result=" + result);


            if (result != null) {

                String payStatus = null;

                try {
                    JSONObject json = new JSONObject(result);
                    payStatus = json.getString("payStatus");
                } catch (JSONException e) {
                    KLog.error(TAG, "onActivityResult", "get jingdong pay result params error...", e);
                }


                if (TextUtils.equals("JDP_PAY_SUCCESS", payStatus)) {
                    GameAccount.getInstance().getEventListener().onPaySuccess(KPayParamsUtil.PAY_SUCCESS, payRequest.getOrderId(), payRequest.getTradeNo(), payStatus);
                    PayNoticeResult.sendRechargeResult(activity, result, payRequest);

                } else if (TextUtils.equals("JDP_PAY_CANCEL", payStatus)) {
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_CANCEL, payRequest.getOrderId(), payRequest.getTradeNo(), payStatus);
                } else if (TextUtils.equals("JDP_PAY_NOTHING", payStatus)) {
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_UNKNOWN, payRequest.getOrderId(), payRequest.getTradeNo(), payStatus);
                } else {
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, payRequest.getOrderId(), payRequest.getTradeNo(), payStatus);
                }
            } else {
                GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, payRequest.getOrderId(), payRequest.getTradeNo(), "JDPayAuthor.JDPAY_RESULT is null");
            }

        } else if (requestCode == 100) {
            GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_UNKNOWN, payRequest.getOrderId(), payRequest.getTradeNo(), "Pay result unkown");
        }

        if (activity != null) {
            activity.finish();
        }

    }
}
