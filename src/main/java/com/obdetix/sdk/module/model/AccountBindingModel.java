/*
 * Binds an existing account by posting a PassportBindingBean and reporting the outcome through
 * IDataResult. Nothing is sent unless both the activity and the bean are non-null, so a null
 * argument means the callback is never called. The reply body is read as JSON with "code" and
 * "msg" fields, and the code selects success or failure.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.PassportBindingBean;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;
import com.obdetix.sdk.utils.JSONObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindingModel implements IAccountBindingModel {
    @Override
    public void onBindPassport(Activity activity, PassportBindingBean passportBindingBean, final IDataResult iDataResult) {
        if ((activity != null) && (passportBindingBean != null)) {
            HttpMethod.bindPassportCall(activity, passportBindingBean, new HttpResponse.RequestListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // If "code" or "msg" is missing, getInt or getString throws JSONException
                        // and control jumps to the catch, so no callback fires.
                        JSONObject job =  JSONObjectUtil.getJsonObj(result);
                        int returnCode = job.getInt("code");
                        String message = job.getString("msg");
                        if (returnCode == ReturnCode.SUCCESS) {
                            iDataResult.onSuccess(DataConst.ACCOUNT_BINDING_SUCCESS, message);
                        } else {
                            iDataResult.onFailure(DataConst.ACCOUNT_BINDING_FAILURE, message);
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
