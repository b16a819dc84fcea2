/*
 * Handles the Pay command: unless the account singleton reports payment as locked, it tells the
 * account a payment is starting and builds a PayRequest from the JSON in the Bundle's "payRequest"
 * string. The passport id comes from the stored uid, not from that JSON. When the Bundle has no
 * "payConfig" key, the request is stored through PayRequest.setPayRequest and passed to the
 * payment singleton. When the key is present, the config's channel number is read instead and no
 * payment starts here.
 */
package com.obdetix.commander;

import android.app.Activity;
import android.os.Bundle;

import com.obdetix.KingSoftAccount;
import com.obdetix.KingSoftAccountData;
import com.obdetix.KingSoftPayment;
import com.obdetix.pay.PayRequest;
import com.obdetix.sdk.interf.Commands;
import com.obdetix.sdk.interf.ICall;
import com.obdetix.sdk.interf.KSCallbackListener;
import com.obdetix.sdk.utils.Hashon;
import com.obdetix.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付指令
 *
 */
public class PayCommander implements ICall {

    private final int CHANNEL_GOOGLE = 1;

    @Override
    public Bundle call(Commands apiName, Bundle data, Activity activity, KSCallbackListener<?> listener) {
        switch (apiName) {
            case Pay:
                // A locked account gets neither the account's pay call nor the request building.
                if (!KingSoftAccount.getInstance().isLockPay()){
                    KingSoftAccount.getInstance().pay();
                    pay(data);
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 支付(分渠道): 支付选择和调用
     *
     * @Title: pay
     * @param data
     */
    public void pay(Bundle data) {

        if (data != null) {
            //获取信息
            String bundlePayRequest = data.getString("payRequest");
            int channel = 0;
            PayRequest pr = new PayRequest();
            //把前端传过来bundle类型的值转换为控制可识别的json类型。
            try {
                // productId, productName, productDec, Price, amount and priceTitle are required; a
                // missing one throws JSONException, which is printed, and the fields set before it
                // stay filled.
                JSONObject json = new JSONObject(bundlePayRequest);
                pr.setPassportId(KingSoftAccountData.getInstance().getUid());
                pr.setProductId(String.valueOf(json.get("productId")));
                pr.setProductName(String.valueOf(json.get("productName")));
                pr.setProductDec(String.valueOf(json.get("productDec")));
                // Price and amount must be JSON strings of digits, e.g. "600" becomes 600. A JSON
                // number fails the String cast with ClassCastException, and non-digit text throws
                // NumberFormatException.
                pr.setPrice(Integer.valueOf((String) json.get("Price")));
                pr.setAmount(Integer.valueOf((String) json.get("amount")));
                pr.setPriceTitle(String.valueOf(json.get("priceTitle")));
                // Server, role and ext fields are optional and are set only when their key is
                // present.
                if (json.has("serverId")){
                    pr.setServerId(String.valueOf(json.opt("serverId")));
                }
                if (json.has("serverName")){
                    pr.setServerName(String.valueOf(json.opt("serverName")));
                }
                if (json.has("roleId")){
                    pr.setRoleId(String.valueOf(json.opt("roleId")));
                }
                if (json.has("roleName")){
                    pr.setRoleName(String.valueOf(json.opt("roleName")));
                }
                if (json.has("ext")){
                    pr.setExt(String.valueOf(json.opt("ext")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //以上是默认跳转中心支付数据设置
            if(data.containsKey("payConfig")){
                if (!data.containsKey("payConfig")) {
                    DialogUtil.error("payment", "can not find pay config.");
                } else {
                    //拼装分渠道的参数
                    String payConfig = data.getString("payConfig");
                    //把json格式的字符串转换为model
                    Hashon hashon = new Hashon();
                    hashon.fromJson(payConfig);

                    try {
                        JSONObject json2 = new JSONObject(payConfig);
                        // channel must be a JSON string of digits, e.g. "1" gives 1; malformed
                        // JSON or a missing key leaves it at 0.
                        channel = Integer.parseInt((String) json2.get("channel"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                }else {
                    // The request is stored before the payment singleton receives it.
                    PayRequest.setPayRequest(pr);

                    KingSoftPayment.getInstance().pay(pr);

                }
        }
    }
	
	
}
