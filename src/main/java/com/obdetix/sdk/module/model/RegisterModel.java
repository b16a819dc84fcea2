/*
 * Handles account registration: checking whether an account exists, sending a verification code,
 * and registering, each reported through IRegisterResult. isExitPassport sends a code only when
 * the server answers PASSPORT_NOT_EXIST, while reSendMsg sends one directly without that check;
 * both use the shared sendMsg. type chooses between PHONE and EMAIL states, and the caller's
 * RegisterBean is passed back on success.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.RegisterBean;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.JSONObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel implements IRegisterModel {
    @Override
    public void doRegister(Activity activity, final RegisterBean registerBean, final int type, final IRegisterResult iRegisterResult) {
        if ((activity != null) && (registerBean != null)) {
            HttpMethod.registerCall(activity, registerBean, new HttpResponse.RequestListener() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject job = new JSONObject(result);
                        int returnCode = job.getInt("code");
                        String message = job.getString("msg");
                        // PASSPORT_REG_SUCESS_BIND_FAIL is also reported as registration success,
                        // so the caller cannot tell it apart from a full success.
                        if((returnCode == ReturnCode.SUCCESS) || (returnCode == ReturnCode.PASSPORT_REG_SUCESS_BIND_FAIL)) {
                            // Any type other than PHONE, not just EMAIL, reports
                            // EMAIL_REGISTER_SUCCESS.
                            if (type == PHONE) {
                                iRegisterResult.onSuccess(DataConst.PHONE_REGISTER_SUCCESS, registerBean);
                            } else {
                                iRegisterResult.onSuccess(DataConst.EMAIL_REGISTER_SUCCESS, registerBean);
                            }
                        } else {
                            iRegisterResult.onFailure(DataConst.PASSPORT_REGISTER_FAILURE, message);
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
    public void reSendMsg(Activity activity, RegisterBean registerBean, int type, final IRegisterResult iRegisterResult) {
        sendMsg(activity, registerBean, type, iRegisterResult);
    }

    private void sendMsg(Activity activity, final RegisterBean registerBean, final int type, final IRegisterResult registerResult) {
        HttpMethod.sendMsgCall(activity, registerBean, type, new HttpResponse.RequestListener() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job = JSONObjectUtil.getJsonObj(result);
                    int returnCode = job.getInt("code");
                    String message = job.getString("msg");
                    // Success needs both a known type and ReturnCode.SUCCESS. A success code with
                    // a type other than PHONE or EMAIL is reported as REGISTER_SEND_FAILURE with
                    // the server message.
                    if(type == PHONE && (returnCode == ReturnCode.SUCCESS)) {
                        registerResult.onSuccess(DataConst.PHONE_REGISTER_SEND_SUCCESS, registerBean);
                    }else if (type == EMAIL && (returnCode == ReturnCode.SUCCESS)){
                        // State 17 is the email send success listed in IRegisterResult.
                        registerResult.onSuccess(17, registerBean);
                    }else {
                        registerResult.onFailure(DataConst.REGISTER_SEND_FAILURE, message);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    @Override
    public void isExitPassport(final Activity activity, final RegisterBean registerBean, final int type, final IRegisterResult iRegisterResult) {
        if ((activity != null) && (registerBean != null)) {
            HttpMethod.isExistPassportCall(activity, registerBean, type, true, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonPassport = null;
                    try {
                        jsonPassport = new JSONObject(result);
                        int code = jsonPassport.getInt("code");
                        String message = jsonPassport.getString("msg");
                        //不存在，发短信
                        if (ReturnCode.PASSPORT_NOT_EXIST == code) {
                            sendMsg(activity, registerBean, type, iRegisterResult);
                        } else {
                            iRegisterResult.onFailure(DataConst.PASSPORT_ALREADY_REGISTER, message);
                        }
                    } catch (JSONException e) {
                    }
                }
                @Override
                public void onFailure(int i) {

                }
            });
        }

    }
}
