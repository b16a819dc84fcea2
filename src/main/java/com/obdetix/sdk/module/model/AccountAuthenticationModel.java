/*
 * Sends the confirm request for an AuthBean and reports the server reply through an IDataResult.
 * The reply is parsed into a BaseResult, whose return code picks onSuccess or onFailure, and the
 * server message is passed along in both cases.
 */
package com.obdetix.sdk.module.model;

import android.app.Activity;

import com.obdetix.sdk.api.http.HttpMethod;
import com.obdetix.sdk.api.http.HttpResponse;
import com.obdetix.sdk.module.bean.AuthBean;
import com.obdetix.sdk.module.dataresult.BaseResult;
import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.obdetix.sdk.utils.DataConst;

public class AccountAuthenticationModel implements IAccountAuthenticationModel {

    @Override
    public void onConfirm(final Activity activity, AuthBean authBean, final IDataResult dataResult) {
        HttpMethod.accountConfirmCall(activity, authBean, new HttpResponse.RequestListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult bResult = new BaseResult();
                bResult.fromJSON(result);
                // Only ReturnCode.SUCCESS counts as confirmed. Any other code is reported as
                // ACCOUNT_AUTHENTICATION_FAILURE with the same message.
                if(bResult.getReturnCode() == ReturnCode.SUCCESS) {
                    dataResult.onSuccess(DataConst.ACCOUNT_AUTHENTICATION_SUCCESS, bResult.getMsg());
                }else{
                    dataResult.onFailure(DataConst.ACCOUNT_AUTHENTICATION_FAILURE, bResult.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }
}
