// Stand-in for the maker's XGPayImpl plug-in, which can't be had (see README, Stand-ins).
package com.syverio.client.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.inner.XGChannel;
import com.syverio.client.inner.XGPay;
import com.syverio.client.inner.callback.PayCallBackWrapper;

import java.util.List;

/**
 * 替身(stand-in): 西瓜多渠道支付插件 com.syverio.client.pay.XGPayImpl (厂商的独立产品, 无法获得).
 * 配了多个支付渠道时, 弹出渠道列表让玩家选择, 交给所选渠道支付; 关掉列表即支付取消(2001).
 */
public class XGPayImpl implements XGPay {
    public static final int PAY_CANCEL = 2001;

    @Override
    public void pay(final Activity activity, final PayInfo payInfo, final PayCallBackWrapper payCallBackWrapper, final List<XGChannel> payChannels) {
        String[] names = new String[payChannels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = payChannels.get(i).getChannelId();
        }
        new AlertDialog.Builder(activity)
                .setTitle("pay with")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        payChannels.get(which).pay(activity, payInfo, payCallBackWrapper);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        payCallBackWrapper.onPayCancel(payInfo, new PayResult(PAY_CANCEL, "pay canceled", null));
                    }
                })
                .show();
    }
}
