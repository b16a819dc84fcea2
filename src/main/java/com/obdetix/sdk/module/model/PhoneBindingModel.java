/*
 * Runs phone binding as two requests: sending a verification code, then binding the phone from the
 * PhoneBindingBean. Both skip the request when the activity or bean is null. Each parses the reply
 * as JSON with "code" and "msg" and maps ReturnCode.SUCCESS to a success state, anything else to a
 * failure state, on IDataResult. A successful bind also updates the shared account data and
 * notifies the game account's event listener.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.config.GameAccount;
import com.obdetix.sdk.module.bean.PhoneBindingBean;
import com.obdetix.sdk.module.dataresult.KingSoftAccountData;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.JSONObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindingModel implements IPhoneBindingModel{

    @Override
    public void onSendSms(Activity activity, PhoneBindingBean phoneBindingBean, final IDataResult iDataResult) {
        if ((activity != null) && (phoneBindingBean != null)){
            HttpMethod.sendPhoneBindingMsgCall(activity, phoneBindingBean, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A missing "code" or "msg" throws JSONException into the catch below, so
                        // neither callback runs.
                        JSONObject job = JSONObjectUtil.getJsonObj(result);
                        int returnCode = job.getInt("code");
                        String message = job.getString("msg");
                        if (returnCode == ReturnCode.SUCCESS) {
                            // This step leaves the bound flag alone; only onPhoneBinding sets it.
                            iDataResult.onSuccess(DataConst.PHONE_BINDING_SENDING_CAPTCHA_SUCCESS, message);
                        }else {
                            iDataResult.onFailure(DataConst.PHONE_BINDING_SENDING_CAPTCHA_FAILURE, message);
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

    @Override
    public void onPhoneBinding(Activity activity, final PhoneBindingBean phoneBindingBean, final IDataResult iDataResult) {
        if ((activity != null) && (phoneBindingBean != null)){
            HttpMethod.bindPhoneCall(activity, phoneBindingBean, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject job = JSONObjectUtil.getJsonObj(result);
                        int returnCode = job.getInt("code");
                        String message = job.getString("msg");
                        if (returnCode == ReturnCode.SUCCESS) {
                            // Marks the phone as bound before the caller's onSuccess, so the
                            // caller already sees the updated flag.
                            KingSoftAccountData.getInstance().setBindPhone(true);
                            iDataResult.onSuccess(DataConst.PHONE_BINDING_SUCCESS, message);
                            // Runs after iDataResult.onSuccess. getEventListener must return a
                            // listener here, since a null one would throw NullPointerException,
                            // which the JSONException catch does not handle.
                            GameAccount.getInstance().getEventListener().onLoginToPassportSuccess("绑定成功");
                        }else {
                            iDataResult.onFailure(DataConst.PHONE_BINDING_FAILURE, message);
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
}
