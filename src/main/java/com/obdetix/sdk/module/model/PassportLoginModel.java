/*
 * Sends three kinds of request (account login, token auto login, and the request behind
 * quickLogin) and reports each through IDataResult. Every reply is parsed as JSON with "code" and
 * "msg". ReturnCode.SUCCESS maps to the method's own success state and any other code to its
 * failure state, with the server message passed through. Only doLogin changes stored settings,
 * turning on auto login after a successful login.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.PassportLoginBean;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.SdkPreference;

import org.json.JSONObject;

public class PassportLoginModel implements IPassportLoginModel {

    @Override
    public void doLogin(Activity activity, PassportLoginBean passportLoginBean, final IDataResult iResult) {
        HttpMethod.loginCall(activity, passportLoginBean, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    // org.json's getInt also accepts a numeric string for "code" and converts it.
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == ReturnCode.SUCCESS) {
                        // The flag is set before the callback, so code run from onSuccess already
                        // sees auto login enabled.
                        SdkPreference.setAutoLogin(true);
                        iResult.onSuccess(DataConst.LOIGN_SUCCESS, msg);
                    } else {
                        iResult.onFailure(DataConst.LOGIN_FAILURE, msg);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing "code" or "msg" key, lands here, and
                    // neither callback runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    @Override
    public void autoLogin(Activity activity, final IDataResult iResult) {
        // Unlike doLogin, a successful auto login leaves the stored auto-login flag unchanged.
        HttpMethod.tokenLoginCall(activity, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject job = new JSONObject(result);
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == ReturnCode.SUCCESS) {
                        iResult.onSuccess(DataConst.AUTO_LOGIGN_SUCCESS, msg);
                    }else{
                        iResult.onFailure(DataConst.AUTO_LOGIN_FAILURE, msg);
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

    @Override
    public void quickLogin(Activity activity, final IDataResult iResult) {
        // Uses registerExpPlayerCall, the same call as QuickLoignConfirmModel. Unlike that class,
        // it reports the result without setting the auto-login flag.
        HttpMethod.registerExpPlayerCall(activity, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == ReturnCode.SUCCESS) {
                        iResult.onSuccess(DataConst.QUICK_LOGIN_SUCCESS, msg);
                    } else {
                        iResult.onFailure(DataConst.QUICK_LOGIN_FAILURE, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }
}
