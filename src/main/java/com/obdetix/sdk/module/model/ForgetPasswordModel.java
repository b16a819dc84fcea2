/*
 * Drives the two steps of password recovery: a forget request for an account id, then a reset
 * request. forgetPwd stores the bean in a field, hides the keyboard and sends only when the
 * passport id is non-empty. Its success callback fills that stored bean with contact details from
 * the reply and hands the same bean to the caller. resetPwd works on the bean it is given. On
 * success it resets the view type and saves any returned token for auto login.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.ForgetpwdBean;
import com.obdetix.sdk.module.dataresult.ForgetPasswordResult;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.module.dataresult.ViewType;
import com.obdetix.sdk.utils.AndroidUtil;
import com.obdetix.sdk.utils.CommonMethod;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONObject;

public class ForgetPasswordModel implements IForgetPasswordModel{

    /**
     * Holds the bean of the latest forgetPwd call, and the async callback in forgetPassword reads
     * and writes this field. A second forgetPwd before the first reply arrives therefore makes the
     * first reply update the newer bean.
     */
    private ForgetpwdBean mForgetpwdBean;
    @Override
    public void forgetPwd(Activity activity, ForgetpwdBean forgetpwdBean, IForgetPwdResult iDataResult) {
        if ((activity != null) && (forgetpwdBean != null)) {
            this.mForgetpwdBean = forgetpwdBean;
            AndroidUtil.hideKeyBoard(activity);
            String passportId = forgetpwdBean.getPassportId();
            // A null or empty passport id shows a short toast on the UI thread instead of sending,
            // and the callback is not called.
            if(!TextUtils.isEmpty(passportId)) {
                forgetPassword(activity, iDataResult);
            }else {
                CommonMethod.runOnUiToast(activity, "账户不能为空", Toast.LENGTH_SHORT);
            }
        }
    }

    private void forgetPassword(Activity activity, final IForgetPwdResult iForgetPwdResult) {
        HttpMethod.forgetPasswordcall(activity, mForgetpwdBean, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                ForgetPasswordResult fpResult =  new ForgetPasswordResult();
                fpResult.fromJSON(result);
                if (fpResult.getReturnCode() == ReturnCode.SUCCESS) {
                    mForgetpwdBean.setEmail(fpResult.getEmail());
                    mForgetpwdBean.setPhoneNumber(fpResult.getPhone());
                    // The display text prefers the email display value and falls back to the phone
                    // display only when the email one is null. An empty email display string still
                    // wins.
                    mForgetpwdBean.setPassportDisplay(fpResult.getEmailDisplay() == null ? fpResult.getPhoneDisplay() : fpResult.getEmailDisplay());
                    iForgetPwdResult.onSuccess(DataConst.FORGET_PASSWORD_SEND_SUCCESS, mForgetpwdBean);
                }else {
                    iForgetPwdResult.onFailure(DataConst.FORGET_PASSWORD_SEND_FAILURE, fpResult.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    @Override
    public void resetPwd(Activity activity, final ForgetpwdBean forgetpwdBean, final IForgetPwdResult iForgetPwdResult) {
        if ((activity != null) && (forgetpwdBean != null)) {
            HttpMethod.resetPasswordcall(activity, forgetpwdBean, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result) {
                    try{
                        JSONObject job = new JSONObject(result);
                        int returnCode = job.getInt("code");
                        String msg = job.getString("msg");
                        if (returnCode == ReturnCode.SUCCESS) {
                            ViewType.setViewType(ViewType.DEFAULT);
                            // optString returns an empty string when "token" is absent, so the
                            // token and the auto-login flag are saved only when the reply carries
                            // one.
                            String token = job.optString("token");
                            if(!TextUtils.isEmpty(token)) {
                                SdkPreference.setAuthToken(token);
                                SdkPreference.setAutoLogin(true);
                            }
                            iForgetPwdResult.onSuccess(DataConst.FORGET_PASSWORD_RESET_PASSWORD_SUCCESS, forgetpwdBean);
                        }else{
                            iForgetPwdResult.onFailure(9, msg);
                        }
                    }catch (Exception e) {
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
