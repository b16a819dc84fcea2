package com.obdetix.pay.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.GameAccount;
import com.obdetix.sdk.Session;
import com.obdetix.sdk.module.pay.KPayParamsUtil;
import com.obdetix.ui.Dispatcher;
import com.obdetix.ui.PopupActivity;
import com.obdetix.utils.CommonMethod;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

public class QQCtrl extends Dispatcher {

    private IOpenApi openApi;
    private Activity mActivity = null;

    @Override
    public void call(final Activity activity, Bundle mBundle) {

        if (activity == null || mBundle == null) {
            return;
        }
        mActivity = activity;

        String payExtra = mBundle.getString("payExtra");
        String appId;
        String serialNumber;
        String callbackScheme;
        String tokenId;
        String pubAcc;
        String pubAccHint;
        String nonce;
        String timeStamp;
        String bargainorId;
        String sig;
        String sigType;
        try {
            JSONObject jsonObject = new JSONObject(payExtra);
            appId = jsonObject.getString("appId");
            serialNumber = jsonObject.getString("serialNumber");
            callbackScheme = jsonObject.getString("callbackScheme");
            tokenId = jsonObject.getString("tokenId");
            pubAcc = jsonObject.getString("pubAcc");
            pubAccHint = jsonObject.getString("pubAccHint");
            nonce = jsonObject.getString("nonce");
            timeStamp = jsonObject.getString("timeStamp");
            bargainorId = jsonObject.getString("bargainorId");
            sig = jsonObject.getString("sig");
            sigType = jsonObject.getString("sigType");
        } catch (JSONException e) {
            e.printStackTrace();
            GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(), PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
            activity.finish();
            return;
        }

        openApi = OpenApiFactory.getInstance(activity, appId);
        boolean isMobileQQInstalled = openApi.isMobileQQInstalled();
        if (!isMobileQQInstalled) {
            activity.runOnUiThread(new Runnable() {
                //运行在UI线程的方法
                @Override
                public void run() {
                    CommonMethod.runOnUiToast(Session.getCurrentActivity(),
                            CommonMethod.getString("COM_KINGSOFT_QQ_IS_NOT_INSTALL"), 0);
                    GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(), PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
                }
            });
            if (mActivity != null) {
                mActivity.finish();
            }
        } else {
            if (!openApi.isMobileQQSupportApi("pay")) {
                activity.runOnUiThread(new Runnable() {
                    //运行在UI线程的方法
                    @Override
                    public void run() {
                        CommonMethod.runOnUiToast(Session.getCurrentActivity(),
                                CommonMethod.getString("COM_KINGSOFT_QQ_IS_NOT_SUPPORT"), 0);
                        GameAccount.getInstance().getEventListener().onPayFail(KPayParamsUtil.PAY_FAIL, PayRequest.getPayRequest().getOrderId(), PayRequest.getPayRequest().getTradeNo(), PayRequest.getPayRequest().getExt());
                    }
                });
                if (mActivity != null) {
                    mActivity.finish();
                }
            } else {
                final PayApi api = new PayApi();
                api.appId = appId;
                api.serialNumber = serialNumber;
                api.callbackScheme = callbackScheme;
                api.tokenId = tokenId;
                api.pubAcc = pubAcc;
                api.pubAccHint = pubAccHint;
                api.nonce = nonce;
                api.timeStamp = Long.parseLong(timeStamp);
                api.bargainorId = bargainorId;
                api.sig = sig;
                api.sigType = sigType;
                if (api.checkParams()) {
                    openApi.execApi(api);
                }

                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
    }

    @Override
    public void setWebInterface(PopupActivity.WebHeaderInterface mHeaderInterface, String tag) {

    }

}
