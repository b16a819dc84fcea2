package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.PassportLoginBean;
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
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == 1) {
                        SdkPreference.setAutoLogin(true);
                        iResult.onSuccess(1, msg);
                    } else {
                        iResult.onFailure(2, msg);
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

    @Override
    public void autoLogin(Activity activity, final IDataResult iResult) {
        HttpMethod.tokenLoginCall(activity, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject job = new JSONObject(result);
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == 1) {
                        iResult.onSuccess(3, msg);
                    }else{
                        iResult.onFailure(4, msg);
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
        HttpMethod.registerExpPlayerCall(activity, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    int returnCode = job.getInt("code");
                    String msg = job.getString("msg");
                    if (returnCode == 1) {
                        iResult.onSuccess(5, msg);
                    } else {
                        iResult.onFailure(6, msg);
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
